// Stand-in for the app's backend (not served): start-up, sign-in, session, version and file routes.
package backend;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import static backend.BackendServer.Fail;
import static backend.BackendServer.Raw;
import static backend.BackendServer.obj;
import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

final class StartRoutes {
    private StartRoutes() {
    }

    static void register(BackendServer s) {
        State st = s.state;

        s.route(r -> st.hostConfigDown ? fail(503, "host config unavailable") : ok(obj(
                "main", st.baseUrl,
                "static", st.baseUrl,
                "qyweb", st.baseUrl + "web",
                "qywebnew", st.baseUrl + "web",
                "gurl", st.baseUrl,
                "socket", st.baseUrl.replace("http://", "ws://") + "socket",
                "wsurl", st.socketHost,
                "live_licence", "", "live_key", "",
                "qyimAccountType", 0, "qyimSdkAppId", 0, "qyimBigGroupID", "",
                "zhichi", obj("sysNum", "", "channelFlg", "", "groupId", "", "appKey", ""))),
                "hostconfig", "app/master");

        s.route(r -> {
            String posi = r.need("开关名", "posi");
            boolean on = Boolean.TRUE.equals(st.switches.get(posi));
            return ok(obj("posi", posi, "switchs", on, "isSwitchs", on));
        }, "q100/switchs");

        s.route(r -> ok(obj("isshow_adv", st.adShow, "isshow_adv_conf", st.adShowConf, "rate", st.adRate)),
                "SmallPackage/getShowAdvConf");

        s.route(r -> {
            String img = st.abs(st.bootImg);
            return ok(obj("img", img, "image", img, "pic", img, "url", st.bootImgLink, "link", st.bootImgLink,
                    "time", 3, "duration", 3, "show", 1));
        }, "q101/bootimg");

        s.route(r -> {
            State.Account a = r.me();
            int uid = r.i(0, "uid");
            if (uid > 0 && uid != a.uid) throw new Fail(401, "登录已失效，请重新登录");
            return ok(Views.login(st, a, token(r), false));
        }, "live/autoLogin");

        s.route(r -> {
            State.Account a;
            String phone = r.s("cellphone");
            if (!phone.isEmpty()) {
                a = st.byPhone(phone);
                st.checkSms(phone, r.need("验证码", "code"), r.s("cid", "smsid"));
                if (a == null) throw new Fail(500, "该手机号未注册，新用户请使用微信或QQ登录注册");
            } else {
                String account = r.need("账号", "account");
                a = st.byPhone(account);
                if (a == null && account.matches("\\d{1,9}")) a = st.accounts.get(Integer.parseInt(account));
                if (a == null) throw new Fail(500, "账号不存在，新用户请使用微信或QQ登录注册");
                if (a.password.isEmpty() || !a.password.equals(r.s("password"))) throw new Fail(403, "账号或密码错误");
            }
            return signedIn(st, r, a, false);
        }, "live/login");

        s.route(r -> {
            if (!Boolean.TRUE.equals(st.switches.get("touristlogin"))) throw new Fail(403, "游客登录已关闭");
            String device = r.need("设备号", "imei");
            for (State.Account a : st.accounts.values()) {
                if (a.tourist && device.equals(a.deviceId)) return signedIn(st, r, a, false);
            }
            State.Account a = st.newAccount();
            a.tourist = true;
            a.deviceId = device;
            a.nickname = "游客" + a.uid;
            return signedIn(st, r, a, true);
        }, "live/touristlogin");

        s.route(r -> {
            String platform = r.need("登录平台", "referer", "platform");
            String openId = r.need("授权码", "token");
            boolean qq = platform.equalsIgnoreCase("qq");
            if (!qq && !platform.equalsIgnoreCase("weixin")) throw new Fail(400, "不支持的登录平台: " + platform);
            for (State.Account a : st.accounts.values()) {
                if (openId.equals(qq ? a.qqOpenId : a.wxOpenId)) return signedIn(st, r, a, false);
            }
            State.Account a = st.newAccount();
            if (qq) a.qqOpenId = openId;
            else a.wxOpenId = openId;
            if (!r.s("nickname").isEmpty()) a.nickname = r.s("nickname");
            a.avatar = r.s("headimgurl");
            if (!r.s("sex").isEmpty()) a.sex = r.s("sex");
            return signedIn(st, r, a, true);
        }, "live/openclientlogin");

        s.route(r -> {
            throw new Fail(403, "本机号码一键登录不可用，请使用其他方式登录");
        }, "live/syloginv2");

        s.route(r -> {
            State.Account a = r.me();
            // type 1 is sent by the account switch with the new session: it ends the other sessions of the group.
            // Settings sends type 1 too: an account with no linked accounts ends its own session.
            if (r.i(0, "type") == 1 && a.relation.size() > 1) {
                st.sessions.entrySet().removeIf(e -> a.relation.contains(e.getValue()) && e.getValue() != a.uid);
            } else {
                st.signOut(token(r));
            }
            return ok(null);
        }, "live/logout");

        s.route(r -> {
            State.Account me = r.me();
            int uid = r.i(0, "uid");
            State.Account to = st.accounts.get(uid);
            if (to == null || !me.relation.contains(uid)) throw new Fail(403, "该账号未与当前账号关联");
            return ok(Views.login(st, to, st.signIn(to), false));
        }, "live/switchLogin");

        s.route(r -> {
            String phone = r.need("手机号", "cellphone", "phone");
            if (!phone.matches("1\\d{10}")) throw new Fail(400, "手机号格式不正确");
            String type = r.s("type");
            State.Account owner = st.byPhone(phone);
            State.Account me = r.session();
            switch (type) {
                case "3":
                    if (owner == null) throw new Fail(404, "该手机号未注册");
                    break;
                case "4":
                    if (owner != null && owner != me) throw new Fail(409, "该手机号已绑定其他账号");
                    break;
                case "6":
                case "9":
                    if (me == null) throw new Fail(401, "登录已失效，请重新登录");
                    if (!phone.equals(me.phone)) throw new Fail(400, "请输入当前绑定的手机号");
                    break;
                default:
            }
            State.Sms sms = st.sendSms(phone, type);
            return ok("验证码已发送", obj("smsid", sms.id, "cid", sms.id));
        }, "user/sendSms");

        s.route(r -> {
            String phone = r.need("手机号", "cellphone");
            State.Account a = st.byPhone(phone);
            if (a == null) throw new Fail(404, "该手机号未注册");
            String pwd = r.need("新密码", "password");
            if (pwd.length() < 6) throw new Fail(400, "密码至少6位");
            st.checkSms(phone, r.need("验证码", "code"), r.s("cid", "smsid"));
            a.password = pwd;
            return ok("密码已重置", null);
        }, "user/lostPasswd");

        s.route(r -> ok(Views.user(st, r.target("uid", "userId", "tuid"), r.session())), "user/getUserInfo");

        s.route(r -> {
            State.Account a = r.target("uid", "userId");
            return ok(obj("isRecharge", false, "recharge", false, "is_recharge", 0, "uid", a.uid));
        }, "activity/isRecharge");

        s.route(r -> {
            State.Account a = r.target("uid");
            boolean self = st.selfCamera.contains(a.uid);
            return ok(obj("is_self", self, "isIs_self", self));
        }, "v5/qiyu540/getAndroidSelfUid");

        s.route(r -> {
            int client = r.i(0, "v");
            if (client == 0 && r.headers.getFirst("v") != null) {
                try {
                    client = Integer.parseInt(r.headers.getFirst("v"));
                } catch (NumberFormatException ignored) {
                }
            }
            boolean newer = st.releaseCode > client;
            return ok(obj("code", String.valueOf(st.releaseCode), "version", st.releaseName,
                    "versionName", st.releaseName, "update_type", st.releaseUpdateType,
                    "url", st.releasePackage(), "content", st.releaseNotes, "desc", st.releaseNotes,
                    "is_update", newer ? 1 : 0, "os", r.s("os"), "app", r.s("app")));
        }, "live/version");

        s.route(r -> {
            String name = r.path.substring(r.path.indexOf("files/") + 6);
            State.StoredFile f = st.files.get(name);
            return new Raw(f == null ? "text/plain" : f.type, f == null ? null : f.bytes);
        }, "files");

        s.route(r -> {
            String page = r.path.substring(r.path.indexOf("web/") + 4);
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + page + "</title></head>"
                    + "<body><h3>" + page + "</h3><p>" + r.params.toString().replace("<", "&lt;") + "</p></body></html>";
            return new Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }, "web");
    }

    /** The request's session token (header first, then the signed field). */
    static String token(Req r) {
        String h = r.headers.getFirst("AUTHORIZECODE");
        return h != null && r.server.state.byToken(h) != null ? h : r.s("token");
    }

    /** Opens a session; a non-empty hostAccount links the account to the signed-in host for switching. */
    static Map<String, Object> signedIn(State st, Req r, State.Account a, boolean isNew) {
        String host = r.s("hostAccount");
        if (!host.isEmpty() && host.matches("\\d+")) {
            State.Account h = st.accounts.get(Integer.parseInt(host));
            State.Account me = r.session();
            if (h != null && me != null && me.uid == h.uid && h.uid != a.uid) {
                if (h.relation.size() >= State.MAX_RELATION && !h.relation.contains(a.uid)) {
                    throw new Fail(403, "最多关联" + State.MAX_RELATION + "个账号");
                }
                Set<Integer> joined = new LinkedHashSet<>(h.relation);
                joined.addAll(a.relation);
                for (int uid : joined) st.accounts.get(uid).relation = joined;
            }
        }
        return ok("登录成功", Views.login(st, a, st.signIn(a), isNew));
    }
}
