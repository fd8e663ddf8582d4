// Stand-in for the app's backend (not served): the live-room WebSocket endpoint (gifts), on its own local port.
package backend;

import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ServerSocketFactory;
import javax.net.ssl.SSLSocketFactory;

/**
 * Frames are JSON with an "action". "auth" binds the connection to the session of its token; "buyGrab"
 * (a gift) costs GIFT_PRICE coins a piece from that account and is answered by a "buyGrabCbk" frame
 * {"error": "" or why, "message": {"ext", "gift", "num", "coin" left}}.
 */
final class SocketRoutes {
    static final int GIFT_PRICE = 10;
    private final State st;
    private final List<Socket> accepted = new CopyOnWriteArrayList<>();

    SocketRoutes(State st) {
        this.st = st;
    }

    /** Starts the endpoint (wss, with [tls]); the host config's wsurl is its address without the scheme. */
    String start(SSLSocketFactory tls) throws IOException {
        MockWebServer ws = new MockWebServer();
        ws.useHttps(tls, false);
        ws.setServerSocketFactory(new ServerSocketFactory() {
            @Override
            public ServerSocket createServerSocket() throws IOException {
                return new ServerSocket() {
                    @Override
                    public Socket accept() throws IOException {
                        Socket s = super.accept();
                        accepted.add(s);
                        return s;
                    }
                };
            }

            @Override
            public ServerSocket createServerSocket(int port) throws IOException {
                throw new IOException("unbound sockets only");
            }

            @Override
            public ServerSocket createServerSocket(int port, int backlog) throws IOException {
                throw new IOException("unbound sockets only");
            }

            @Override
            public ServerSocket createServerSocket(int port, int backlog, InetAddress address) throws IOException {
                throw new IOException("unbound sockets only");
            }
        });
        ws.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().withWebSocketUpgrade(new Conn());
            }
        });
        ws.start(InetAddress.getByName("127.0.0.1"), 0);
        return "127.0.0.1:" + ws.getPort() + "/socket";
    }

    /** Drops every open connection, as a network loss would. */
    void dropAll() throws IOException {
        for (Socket s : accepted) s.close();
        accepted.clear();
    }

    private final class Conn extends WebSocketListener {
        State.Account me;

        @Override
        public void onMessage(WebSocket w, String text) {
            try {
                JSONObject f = new JSONObject(text);
                synchronized (st) {
                    if ("auth".equals(f.optString("action"))) me = st.byToken(f.optString("token"));
                    if (!"buyGrab".equals(f.optString("action"))) return;
                    int num = Integer.parseInt(f.optString("num", "1"));
                    String error = me == null ? "请先登录" : me.coin < (long) GIFT_PRICE * num ? "余额不足" : "";
                    if (error.isEmpty()) me.coin -= (long) GIFT_PRICE * num;
                    JSONObject msg = new JSONObject().put("ext", f.optString("ext")).put("gift", f.optString("gift"))
                            .put("num", num).put("coin", me == null ? 0 : me.coin);
                    w.send(new JSONObject().put("action", "buyGrabCbk").put("error", error).put("message", msg).toString());
                }
            } catch (Exception e) {
                w.close(1003, "bad frame");
            }
        }

        @Override
        public void onClosing(WebSocket w, int code, String reason) {
            w.close(1000, null);
        }
    }
}
