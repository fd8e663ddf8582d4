// Stand-in for the app's backend (not served): one parsed request (query, form or multipart fields, files).
package backend;

import com.sun.net.httpserver.Headers;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Req {
    public String method;
    public String path;
    public Headers headers;
    public final Map<String, String> params = new LinkedHashMap<>();
    public final List<Part> files = new ArrayList<>();
    BackendServer server;

    /** An uploaded file part. */
    public static class Part {
        public String name;
        public String filename;
        public String type;
        public byte[] bytes;
    }

    /** The first non-empty field among the given names, or "". */
    public String s(String... names) {
        for (String n : names) {
            String v = params.get(n);
            if (v != null && !v.isEmpty()) return v;
        }
        return "";
    }

    /** Like s() but answers 400 when all are missing. */
    public String need(String what, String... names) {
        String v = s(names);
        if (v.isEmpty()) throw new BackendServer.Fail(400, "请输入" + what);
        return v;
    }

    public int i(int def, String... names) {
        String v = s(names);
        try {
            return v.isEmpty() ? def : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The session's account: from the AUTHORIZECODE header, else the signed `token` field. */
    public State.Account session() {
        State st = server.state;
        String h = headers == null ? null : headers.getFirst("AUTHORIZECODE");
        State.Account a = st.byToken(h);
        if (a == null) a = st.byToken(params.get("token"));
        return a;
    }

    /** The signed-in account, or 401. */
    public State.Account me() {
        State.Account a = session();
        if (a == null) throw new BackendServer.Fail(401, "登录已失效，请重新登录");
        return a;
    }

    /** The account named by one of the id fields, else the session's, else 404/401. */
    public State.Account target(String... names) {
        int id = i(0, names);
        if (id > 0) {
            State.Account a = server.state.accounts.get(id);
            if (a == null) throw new BackendServer.Fail(404, "用户不存在");
            return a;
        }
        return me();
    }

    String shown() {
        Map<String, String> m = new LinkedHashMap<>(params);
        if (m.containsKey("token")) m.put("token", "***");
        m.remove("_sign");
        m.remove("device");
        StringBuilder b = new StringBuilder(m.toString());
        for (Part p : files) b.append(" [file ").append(p.name).append(' ').append(p.bytes.length).append("B]");
        return b.toString();
    }

    static void parseForm(String s, Map<String, String> into) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                into.put(k, v);
            }
        }
    }

    static void parseMultipart(byte[] body, String contentType, Req r) {
        String boundary = null;
        for (String p : contentType.split(";")) {
            p = p.trim();
            if (p.startsWith("boundary=")) boundary = p.substring(9).replace("\"", "");
        }
        if (boundary == null) return;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataStart = headEnd + 4;
            int dataEnd = next - 2; // CRLF before the delimiter
            byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
            System.arraycopy(body, dataStart, data, 0, data.length);
            String name = attr(head, "name");
            String filename = attr(head, "filename");
            if (filename == null) {
                if (name != null) r.params.put(name, new String(data, StandardCharsets.UTF_8));
            } else {
                Part part = new Part();
                part.name = name;
                part.filename = filename;
                part.bytes = data;
                for (String line : head.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) part.type = line.substring(13).trim();
                }
                r.files.add(part);
            }
            pos = next;
        }
    }

    private static String attr(String head, String attr) {
        for (String line : head.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition")) continue;
            for (String p : line.split(";")) {
                p = p.trim();
                if (p.startsWith(attr + "=")) return p.substring(attr.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
