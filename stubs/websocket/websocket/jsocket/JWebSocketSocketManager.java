// Stand-in for the websocket.jsocket client (not served): only the members this app calls.
package websocket.jsocket;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * One WebSocket connection (OkHttp) to the live-room server. Frames are JSON objects with an
 * "action" field. On open it sends {"action":"auth", sign, token, appId, channel} and counts as
 * authed; room and gift calls send {"action":"joinRoom"|"leaveRoom"|"createRoom"|"destroyRoom"|
 * "buyGrab", …}. Each text frame received goes to WebSocketCallBack.onMessage(its action, the whole
 * frame). Callbacks run on the main thread.
 */
public class JWebSocketSocketManager {
    private static JWebSocketSocketManager instance;

    private final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());
    private WebSocket webSocket;
    private WebSocketCallBack callBack;
    private volatile boolean authed;

    public interface WebSocketCallBack {
        void onMessage(String action, String message);

        void onError(Exception e);

        void onNetWorkError();

        void onConnected();
    }

    public static synchronized JWebSocketSocketManager getInstance() {
        if (instance == null) instance = new JWebSocketSocketManager();
        return instance;
    }

    public void setWebSocketCallBack(WebSocketCallBack callBack) {
        this.callBack = callBack;
    }

    /** Opens the connection (closing any earlier one) and authenticates once it is open. */
    public void connect(String url, final String sign, final String appToken, final String appId, final String channel) {
        disconnect();
        Request request = new Request.Builder().url(url).build();
        webSocket = client.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket ws, Response response) {
                if (ws != webSocket) return;
                send(ws, frame("auth").put("sign", sign).put("token", appToken)
                        .put("appId", appId).put("channel", channel));
                authed = true;
                main.post(() -> {
                    if (callBack != null) callBack.onConnected();
                });
            }

            @Override
            public void onMessage(WebSocket ws, String text) {
                if (ws != webSocket) return;
                String action;
                try {
                    action = new JSONObject(text).optString("action");
                } catch (JSONException e) {
                    main.post(() -> {
                        if (callBack != null) callBack.onError(e);
                    });
                    return;
                }
                main.post(() -> {
                    if (callBack != null) callBack.onMessage(action, text);
                });
            }

            @Override
            public void onClosed(WebSocket ws, int code, String reason) {
                if (ws == webSocket) authed = false;
            }

            @Override
            public void onFailure(WebSocket ws, Throwable t, Response response) {
                if (ws != webSocket) return;
                authed = false;
                main.post(() -> {
                    if (callBack == null) return;
                    if (t instanceof IOException) callBack.onNetWorkError();
                    else callBack.onError(t instanceof Exception ? (Exception) t : new Exception(t));
                });
            }
        });
    }

    public void disconnect() {
        authed = false;
        if (webSocket != null) {
            webSocket.close(1000, "disconnect");
            webSocket = null;
        }
    }

    public boolean isAuthed() {
        return authed && webSocket != null;
    }

    /** Sends text as it is. */
    public void sendMessage(String text) {
        if (webSocket != null) webSocket.send(text);
    }

    public void joinRoom(String roomId) {
        send(webSocket, frame("joinRoom").put("roomId", roomId));
    }

    public void leaveRoom(String roomId) {
        send(webSocket, frame("leaveRoom").put("roomId", roomId));
    }

    public void createRoom() {
        send(webSocket, frame("createRoom"));
    }

    public void destroyRoom(String roomId) {
        send(webSocket, frame("destroyRoom").put("roomId", roomId));
    }

    /** The reply comes as a "buyGrabCbk" frame whose "message" object carries the same "ext". */
    public void sendGift(String uid, String hostId, String gift, String num, String version, String bType,
                         String ext, String room, String info, String extInfo) {
        send(webSocket, frame("buyGrab").put("uid", uid).put("hostId", hostId).put("gift", gift)
                .put("num", num).put("version", version).put("bType", bType).put("ext", ext)
                .put("room", room).put("info", info).put("extInfo", extInfo));
    }

    private static Frame frame(String action) {
        return new Frame(action);
    }

    private static void send(WebSocket ws, Frame frame) {
        if (ws != null) ws.send(frame.json.toString());
    }

    /** A JSON frame under construction (null values are left out). */
    private static final class Frame {
        final JSONObject json = new JSONObject();

        Frame(String action) {
            put("action", action);
        }

        Frame put(String key, String value) {
            try {
                json.putOpt(key, value);
            } catch (JSONException ignored) {
                // keys are never null
            }
            return this;
        }
    }
}
