// Stand-in for the app's backend (not served): the in-memory state, readable from tests.
package backend;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class State {
    public static final String DEMO_PHONE = "13800138000";
    public static final String DEMO_PASSWORD = "demo1234";

    public static class Account {
        public int uid;
        public String password = "";
        public String phone = "";
        public String deviceId = "";
        public String wxOpenId = "";
        public String qqOpenId = "";
        public String nickname = "";
        public String sign = "";
        public String sex = "0";
        public String age = "";
        public String constellation = "";
        public String avatar = "";
        public String voice = "";
        public String province = "";
        public String city = "";
        public int level = 1;
        public int exp = 0;
        public long coin = 0;
        public long diamond = 0;
        public long boxCoin = 0;
        public String boxPwd = "";
        public String youthPwd = "";
        public String authName = "";
        public String authCard = "";
        public boolean tourist;
        public int nicknameEditsLeft = 1;
        public long created = System.currentTimeMillis() / 1000;
        /** Accounts linked for switching (same set object shared by all linked accounts). */
        public Set<Integer> relation = new LinkedHashSet<>();
        public final Set<Integer> follows = new LinkedHashSet<>();
        public final Set<Integer> blacklist = new LinkedHashSet<>();
        /** Room managers of this user's room, and users banned from talking / blacklisted there. */
        public final Set<Integer> managers = new LinkedHashSet<>();
        public final Set<Integer> roomBlack = new LinkedHashSet<>();
        public final Set<Integer> roomDumb = new LinkedHashSet<>();
        public String wearMedal = "";
        public int wearEffect = 0;
        public int wearVipEffect = 0;
        public int hideRank = 0;
        /** Noble level (0: none), VIP membership, and the address changes left free. */
        public int vipLevel = 0;
        public boolean member;
        public int freeAddress = 1;
        public boolean fansAchievement = true;
        public int voiceTime;
        public final Set<String> signDays = new LinkedHashSet<>();
        public boolean phoneChecked;
        public final Set<Integer> visitors = new LinkedHashSet<>();
        public final List<String> recentCities = new ArrayList<>();

        public boolean authed() {
            return !authCard.isEmpty();
        }
    }

    public static class Sms {
        public String id;
        public String phone;
        public String code;
        public String type;
        public long time = System.currentTimeMillis();
        public boolean used;
    }

    public static class Moment {
        public int id;
        public int uid;
        public String content = "";
        public List<String> pics = new ArrayList<>();
        public String video = "";
        public int visibility;
        public final Set<Integer> likes = new LinkedHashSet<>();
        public final List<Map<String, Object>> comments = new ArrayList<>();
        public int views;
        public int shares;
        public long time = System.currentTimeMillis() / 1000;
    }

    public static class Note {
        public int uid;
        public String kind;
        public String target;
        public String content;
        public String contact;
        public long time = System.currentTimeMillis() / 1000;

        Note(int uid, String kind, String target, String content, String contact) {
            this.uid = uid;
            this.kind = kind;
            this.target = target;
            this.content = content;
            this.contact = contact;
        }
    }

    public static class StoredFile {
        public String type;
        public byte[] bytes;
    }

    public String baseUrl = "http://127.0.0.1/";
    /** The live-room socket's address without the scheme (host:port/path), as the app's wsurl. */
    public String socketHost = "";
    public final Map<Integer, Account> accounts = new LinkedHashMap<>();
    public final Map<String, Integer> sessions = new LinkedHashMap<>();
    public final List<Sms> sms = new ArrayList<>();
    public final List<Moment> moments = new ArrayList<>();
    /** Reports (moments, users, videos) and feedback, in arrival order. */
    public final List<Note> reports = new ArrayList<>();
    public final List<Note> feedback = new ArrayList<>();
    /** Blind boxes put by users: content, and the stored photos' URLs (comma-separated) as target. */
    public final List<Note> blindBoxes = new ArrayList<>();
    public final Map<String, StoredFile> files = new LinkedHashMap<>();
    public final Map<String, Boolean> switches = new LinkedHashMap<>();
    /** Latest release of the app: version code, name, update type (1 force, 2 optional, 3 first start only). */
    public int releaseCode = 2;
    public String releaseName = "1.0.1";
    public String releaseUpdateType = "2";
    public String releaseNotes = "1. 修复已知问题\n2. 优化体验";
    public int adShow = 0, adShowConf = 0, adRate = 0;
    public String bootImgLink = "";
    /** When set, the host config address answers an error, as when the config host is down. */
    public boolean hostConfigDown;
    /** Users allowed to use their own camera (none unless a test adds one). */
    public final Set<Integer> selfCamera = new LinkedHashSet<>();
    public static final int MAX_RELATION = 3;
    /** Open share tickets (authRandStr -> "momentId:uid") and how many moment messages each user has read. */
    public final Map<String, String> shareTickets = new LinkedHashMap<>();
    public final Map<Integer, Integer> readMark = new LinkedHashMap<>();
    /** Fire-and-forget statistics, counted by endpoint name. */
    public final Map<String, Integer> stats = new LinkedHashMap<>();
    public String bootImg;
    public final Account demo;
    private int nextUid = 10001;
    private int nextMoment = 1;
    private int nextSms = 1;
    private int nextFile = 1;
    private int nextComment = 1;
    private final SecureRandom rnd = new SecureRandom();

    State() {
        for (String k : new String[]{"privacyPolicy", "touristlogin", "touristLoginTips", "phonePermiss"}) switches.put(k, true);
        for (String k : new String[]{"spIsShowAdv", "reviewAnchor", "apppay", "grabsocket", "shopSwitch", "sylogin",
                "firstRechargeGuide", "imShowLast", "xbChargeShow", "sanguo2"}) switches.put(k, false);
        bootImg = image("boot", new Color(0x263238));
        demo = newAccount();
        demo.phone = DEMO_PHONE;
        demo.password = DEMO_PASSWORD;
        demo.nickname = "演示用户";
        demo.sign = "这是演示账号";
        demo.sex = "1";
        demo.age = "1995-06-15";
        demo.coin = 1000;
        demo.exp = 150;
        demo.level = levelOf(150);
        demo.avatar = image("avatar", new Color(0x3F51B5));
        Account other = newAccount();
        other.phone = "13900139000";
        other.password = "other1234";
        other.nickname = "小明";
        other.sex = "2";
        other.avatar = image("avatar", new Color(0xE91E63));
        other.follows.add(demo.uid);
        demo.follows.add(other.uid);
        demo.managers.add(other.uid);
        Account third = newAccount();
        third.phone = "13700137000";
        third.password = "third1234";
        third.nickname = "小红";
        third.sex = "2";
        third.avatar = image("avatar", new Color(0x795548));
        third.follows.add(demo.uid);
        demo.roomDumb.add(third.uid);
        demo.roomBlack.add(third.uid);
        Color[] colors = {new Color(0x4CAF50), new Color(0xFF9800), new Color(0x009688), new Color(0x9C27B0)};
        for (int n = 0; n < 8; n++) {
            Moment m = new Moment();
            m.id = nextMoment++;
            m.uid = n % 2 == 0 ? other.uid : demo.uid;
            m.content = "动态 " + m.id;
            m.pics.add(image("moment", colors[n % colors.length]));
            m.time -= (8 - n) * 600L;
            moments.add(m);
        }
        moments.get(0).likes.add(demo.uid);
    }

    public Account newAccount() {
        Account a = new Account();
        a.uid = nextUid++;
        a.nickname = "用户" + a.uid;
        a.relation.add(a.uid);
        accounts.put(a.uid, a);
        return a;
    }

    public int nextMomentId() {
        return nextMoment++;
    }

    public int nextCommentId() {
        return nextComment++;
    }

    public Account byToken(String token) {
        if (token == null || token.isEmpty()) return null;
        Integer uid = sessions.get(token);
        return uid == null ? null : accounts.get(uid);
    }

    public Account byPhone(String phone) {
        for (Account a : accounts.values()) if (!phone.isEmpty() && phone.equals(a.phone)) return a;
        return null;
    }

    /** Opens a session and returns its token. */
    public String signIn(Account a) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, a.uid);
        return token;
    }

    public void signOut(String token) {
        sessions.remove(token);
    }

    /** Generates a 4-digit code as an SMS gateway would and prints it to the log. */
    public Sms sendSms(String phone, String type) {
        Sms s = new Sms();
        s.id = String.valueOf(nextSms++);
        s.phone = phone;
        s.type = type;
        s.code = String.format("%04d", rnd.nextInt(10000));
        sms.add(s);
        BackendServer.log("SMS to " + phone + ": 验证码 " + s.code + " (smsid " + s.id + ", type " + type + ")");
        return s;
    }

    /** The last code sent to a phone (tests read it as a user reads the message). */
    public String lastSmsCode(String phone) {
        Sms s = lastSms(phone);
        return s == null ? null : s.code;
    }

    public Sms lastSms(String phone) {
        for (int i = sms.size() - 1; i >= 0; i--) if (sms.get(i).phone.equals(phone)) return sms.get(i);
        return null;
    }

    /** Checks and uses up a code: the smsid (when given) must name a code sent to this phone within 10 minutes. */
    public void checkSms(String phone, String code, String smsId) {
        for (int i = sms.size() - 1; i >= 0; i--) {
            Sms s = sms.get(i);
            if (!s.phone.equals(phone) || s.used) continue;
            if (!smsId.isEmpty() && !smsId.equals(s.id)) continue;
            if (System.currentTimeMillis() - s.time > 10 * 60 * 1000) break;
            if (s.code.equals(code)) {
                s.used = true;
                return;
            }
            break;
        }
        throw new BackendServer.Fail(400, "验证码错误或已过期");
    }

    public Moment moment(int id) {
        for (Moment m : moments) if (m.id == id) return m;
        throw new BackendServer.Fail(404, "动态不存在或已删除");
    }

    /** Stores bytes and returns their path ("files/NAME"); abs() makes it the URL that serves them back. */
    public String store(String prefix, String filename, String type, byte[] bytes) {
        String ext = "";
        if (filename != null && filename.lastIndexOf('.') >= 0) ext = filename.substring(filename.lastIndexOf('.'));
        String name = prefix + "-" + (nextFile++) + ext;
        StoredFile f = new StoredFile();
        f.type = type == null ? guessType(ext) : type.split(";")[0];
        f.bytes = bytes;
        files.put(name, f);
        return "files/" + name;
    }

    static String guessType(String ext) {
        switch (ext.toLowerCase()) {
            case ".png": return "image/png";
            case ".jpg": case ".jpeg": return "image/jpeg";
            case ".gif": return "image/gif";
            case ".mp4": return "video/mp4";
            case ".mp3": return "audio/mpeg";
            case ".apk": return "application/vnd.android.package-archive";
            default: return "application/octet-stream";
        }
    }

    /** Level from experience: every 100 exp is one level. */
    public static int levelOf(int exp) {
        return exp / 100 + 1;
    }

    /** A plain one-colour PNG, stored and served like an upload. */
    String image(String prefix, Color c) {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(c);
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return store(prefix, "x.png", "image/png", out.toByteArray());
    }

    /** Makes a stored path absolute on this server; other URLs pass through. */
    public String abs(String u) {
        if (u == null || u.isEmpty() || u.contains("://")) return u == null ? "" : u;
        return baseUrl + u;
    }

    /** The release package, a small zip served for download. */
    public String releasePackage() {
        String name = "app-" + releaseCode + ".apk";
        if (!files.containsKey(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream z = new ZipOutputStream(out)) {
                z.putNextEntry(new ZipEntry("release.txt"));
                z.write(("version " + releaseName + " (" + releaseCode + ")\n" + releaseNotes).getBytes(StandardCharsets.UTF_8));
                z.closeEntry();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            StoredFile f = new StoredFile();
            f.type = guessType(".apk");
            f.bytes = out.toByteArray();
            files.put(name, f);
        }
        return baseUrl + "files/" + name;
    }
}
