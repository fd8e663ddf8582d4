// Stand-in for WeChat's web API (api.weixin.qq.com, not here): HTTPS reached through the JVM's https proxy
// setting (a CONNECT tunnel, then TLS with a certificate made for that host). It holds the WeChat user signed
// in on this device, gives the WeChat SDK stand-in one-time codes for that user, and answers the sign-in
// calls: code -> access token (oauth2/access_token), refresh (oauth2/refresh_token), user info (userinfo).
package backend;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.SSLSocketFactory;

import static backend.BackendServer.obj;

public class WxApi {
    public static final String HOST = "api.weixin.qq.com";
    public static final String STORE_PASSWORD = "standin";

    /** A WeChat account as the web API shows it. */
    public static class User {
        public final String openid = "o" + UUID.randomUUID().toString().replace("-", "").substring(0, 20);
        public final String unionid = "u" + UUID.randomUUID().toString().replace("-", "").substring(0, 20);
        public String nickname;
        public String headimgurl = "https://" + HOST + "/avatar/" + openid;
        public int sex = 1;

        public User(String nickname) {
            this.nickname = nickname;
        }
    }

    /** The user signed in to WeChat on this device: the codes handed out are this user's. */
    public User user = new User("微信用户");
    private final Map<String, User> codes = new HashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, User> refreshTokens = new HashMap<>();
    /** Also the live-room socket's certificate (wss on 127.0.0.1). */
    private final HeldCertificate cert = new HeldCertificate.Builder().addSubjectAlternativeName(HOST)
            .addSubjectAlternativeName("127.0.0.1").build();
    private final MockWebServer web = new MockWebServer();

    public WxApi start() throws IOException {
        web.useHttps(sslSocketFactory(), true);
        web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest r) {
                if ("CONNECT".equals(r.getMethod())) return peek();
                String answer = BackendServer.GSON.toJson(answer(r));
                BackendServer.log("wx " + r.getPath() + " -> " + answer);
                return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(answer);
            }

            @Override
            public MockResponse peek() {
                return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
            }
        });
        web.start();
        return this;
    }

    public void stop() {
        try {
            web.shutdown();
        } catch (IOException ignored) {
        }
    }

    /** The port of the https proxy to set. */
    public int port() {
        return web.getPort();
    }

    public SSLSocketFactory sslSocketFactory() {
        return new HandshakeCertificates.Builder().heldCertificate(cert).build().sslSocketFactory();
    }

    /** Writes a trust store holding this stand-in's certificate and returns its path. */
    public String trustStore() throws Exception {
        KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
        ks.load(null, null);
        ks.setCertificateEntry(HOST, cert.certificate());
        File f = File.createTempFile("wx-standin", ".p12");
        f.deleteOnExit();
        try (OutputStream out = new FileOutputStream(f)) {
            ks.store(out, STORE_PASSWORD.toCharArray());
        }
        return f.getPath();
    }

    private synchronized Map<String, Object> answer(RecordedRequest r) {
        String path = r.getRequestUrl().encodedPath();
        switch (path) {
            case "/sns/standin/authorize": { // the WeChat app's side: the user agrees, the app gets a code
                String code = "c" + UUID.randomUUID();
                codes.put(code, user);
                return obj("code", code);
            }
            case "/sns/oauth2/access_token": {
                User u = codes.remove(r.getRequestUrl().queryParameter("code"));
                return u == null ? error(40029, "invalid code") : token(u);
            }
            case "/sns/oauth2/refresh_token": {
                User u = refreshTokens.get(r.getRequestUrl().queryParameter("refresh_token"));
                return u == null ? error(40030, "invalid refresh_token") : token(u);
            }
            case "/sns/userinfo": {
                User u = tokens.get(r.getRequestUrl().queryParameter("access_token"));
                if (u == null || !u.openid.equals(r.getRequestUrl().queryParameter("openid"))) {
                    return error(40001, "invalid credential, access_token is invalid or not latest");
                }
                return obj("openid", u.openid, "nickname", u.nickname, "sex", u.sex, "province", "", "city", "",
                        "country", "", "headimgurl", u.headimgurl, "privilege", BackendServer.arr(), "unionid", u.unionid);
            }
            default:
                return error(404, "not found: " + path);
        }
    }

    private Map<String, Object> token(User u) {
        String access = "at" + UUID.randomUUID();
        String refresh = "rt" + UUID.randomUUID();
        tokens.put(access, u);
        refreshTokens.put(refresh, u);
        return obj("access_token", access, "expires_in", 7200, "refresh_token", refresh, "openid", u.openid,
                "scope", "snsapi_userinfo", "unionid", u.unionid);
    }

    private static Map<String, Object> error(int code, String message) {
        return obj("errcode", code, "errmsg", message);
    }
}
