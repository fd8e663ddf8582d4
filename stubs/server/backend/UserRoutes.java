// Stand-in for the app's backend (not served): youth mode, identity, and user centre routes.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.BackendServer.Fail;
import static backend.BackendServer.list;
import static backend.BackendServer.obj;
import static backend.BackendServer.ok;

/**
 * UserService paths are not in the app's tree: these routes sit under "user/<method name>", and any path whose
 * last segment is the method name reaches them.
 */
final class UserRoutes {
    private UserRoutes() {
    }

    static final int NICKNAME_PRICE = 100;
    static final int AUTH_COIN = 100;
    static final int ADDRESS_PRICE = 100;
    static final String[] HOT_CITIES = {"北京", "上海", "广州", "深圳", "杭州", "成都"};

    static void register(BackendServer s) {
        State st = s.state;

        // ---- youth mode: the password is the 4-digit number the app sends (as an Int) ----
        s.route(r -> {
            State.Account a = r.me();
            String pwd = youthPwd(r);
            if (!a.youthPwd.isEmpty()) throw new Fail(409, "青少年模式已开启");
            a.youthPwd = pwd;
            return ok("青少年模式已开启", null);
        }, "user/startAdolescent");
        s.route(r -> {
            State.Account a = r.me();
            if (a.youthPwd.isEmpty()) throw new Fail(409, "青少年模式未开启");
            if (!a.youthPwd.equals(youthPwd(r))) throw new Fail(403, "密码错误");
            a.youthPwd = "";
            return ok("青少年模式已关闭", null);
        }, "user/closeAdolescent");

        // ---- identity ----
        s.route(r -> {
            State.Account a = r.me();
            auth(a, r.need("姓名", "name"), r.need("身份证号", "cardId", "card_id"));
            return ok("认证成功", obj("authStatus", "4"));
        }, "user/identityAuth");
        s.route(r -> {
            State.Account a = r.me();
            boolean first = !a.authed();
            auth(a, r.need("姓名", "name"), r.need("身份证", "cardId"));
            if (first) a.coin += AUTH_COIN;
            return ok("认证成功", obj("is_auth", "1", "send_coin", String.valueOf(first ? AUTH_COIN : 0)));
        }, "Openauth/userCardRecognition");
        s.route(r -> {
            State.Account a = r.target("uid");
            boolean fresh = System.currentTimeMillis() / 1000 - a.created < 7 * 24 * 3600;
            return ok(obj("uid", String.valueOf(a.uid), "is_auth", a.authed() ? "1" : "0",
                    "is_new", !a.authed() && fresh ? "1" : "0", "send_coin", String.valueOf(AUTH_COIN)));
        }, "live/userAuthInfo");

        // ---- profile ----
        s.route(r -> {
            State.Account a = r.target("userId", "uid");
            return ok(obj("id", a.uid, "uid", a.uid, "remain_edit_num", a.nicknameEditsLeft, "age", a.age,
                    "sex", a.sex, "sign", a.sign, "nickname", a.nickname, "is_check", false,
                    "voice", st.abs(a.voice), "voice_time", a.voiceTime, "voice_check", false));
        }, "user/getMultInfo");

        // Form edit (nickname, birthday, sign, sex) or multipart avatar/voice upload.
        s.route(r -> {
            State.Account a = r.me();
            if (!r.files.isEmpty()) {
                Map<String, Object> out = obj();
                for (Req.Part p : r.files) {
                    String url = st.store(p.name, p.filename, p.type, p.bytes);
                    if ("voice".equals(p.name)) {
                        a.voice = url;
                        a.voiceTime = r.i(0, "voice_time");
                        out.put("voice", st.abs(url));
                    } else {
                        a.avatar = url;
                        out.put("avatar", st.abs(url));
                    }
                }
                return ok("上传成功", out);
            }
            String nick = r.s("nickname");
            if (!nick.isEmpty() && !nick.equals(a.nickname)) {
                if (!nick.matches("[a-zA-Z0-9\\u4E00-\\u9FA5]+") || nick.getBytes(java.nio.charset.StandardCharsets.UTF_8).length > 60) {
                    throw new Fail(400, "昵称只能包含中英文和数字");
                }
                for (State.Account o : st.accounts.values()) {
                    if (o != a && nick.equals(o.nickname)) throw new Fail(409, "该昵称已被使用");
                }
                if (a.nicknameEditsLeft <= 0) {
                    if (r.i(0, "can_modify", "pageId") != 1) throw new Fail(402, "免费修改次数已用完，修改昵称需支付" + NICKNAME_PRICE + "金币");
                    if (a.coin < NICKNAME_PRICE) throw new Fail(402, "金币余额不足");
                    a.coin -= NICKNAME_PRICE;
                } else {
                    a.nicknameEditsLeft--;
                }
                a.nickname = nick;
            }
            if (!r.s("age").isEmpty()) a.age = r.s("age");
            if (r.params.containsKey("sign")) a.sign = r.s("sign");
            if (!r.s("sex").isEmpty()) a.sex = r.s("sex");
            if (!r.s("constellation").isEmpty()) a.constellation = r.s("constellation");
            return ok("修改成功", Views.user(st, a, a));
        }, "q100/updateUserInfo");

        s.route(r -> {
            State.Account viewer = r.session();
            State.Account a = r.target("userId");
            if (viewer != null && viewer.uid != a.uid) a.visitors.add(viewer.uid);
            List<Object> photos = new ArrayList<>(), videos = new ArrayList<>(), recent = new ArrayList<>();
            int count = 0;
            for (State.Moment m : st.moments) {
                if (m.uid != a.uid) continue;
                count++;
                for (String p : m.pics) photos.add(media(st, m, p, ""));
                if (!m.video.isEmpty()) videos.add(media(st, m, m.video, m.pics.isEmpty() ? "" : m.pics.get(0)));
                if (recent.size() < 3) {
                    recent.add(obj("id", String.valueOf(m.id), "uid", String.valueOf(m.uid), "mine_type", m.video.isEmpty() ? "1" : "2",
                            "path", m.video.isEmpty() ? (m.pics.isEmpty() ? "" : st.abs(m.pics.get(0))) : st.abs(m.video), "size", "0", "status", "1"));
                }
            }
            boolean self = viewer != null && viewer.uid == a.uid;
            return ok(obj("uid", a.uid, "nickname", a.nickname, "avatar", st.abs(a.avatar), "sign", a.sign, "sex", a.sex,
                    "age", a.age, "constellation", a.constellation, "level", a.level, "coin", String.valueOf(a.coin),
                    "fans", String.valueOf(Views.fans(st, a).size()), "concern", String.valueOf(a.follows.size()),
                    "myconcern", viewer != null && viewer.follows.contains(a.uid), "showfollowbtn", self ? 0 : 1,
                    "isNoLogin", viewer == null, "online_status", "0", "popularity", String.valueOf(a.visitors.size()),
                    "voice", st.abs(a.voice), "voice_time", a.voiceTime, "vip_level", "0", "shell", "0",
                    "photo", photos, "video", videos, "photo_num", photos.size(), "video_num", videos.size(),
                    "moment", obj("count", count, "list", recent), "invester", new ArrayList<>(), "liveRecord", new ArrayList<>(),
                    "onimg", obj("medals", a.wearMedal, "onMedalImg", "", "vip", ""), "rename", ""));
        }, "user/userHomePage");

        s.route(r -> {
            State.Account a = r.target("userId", "uid");
            return ok(obj("nums", a.visitors.size(), "text", a.visitors.size() + "人看过你"));
        }, "user/getMeetNum");

        s.route(r -> {
            State.Account a = r.target("uid", "userId");
            return ok(obj("coin_remain", String.valueOf(a.coin), "shell_remain", "0", "diamond_remain", String.valueOf(a.diamond)));
        }, "user/getMyWallet");

        s.route(r -> {
            r.target("userId", "uid");
            return ok(obj("level", "0", "honor", "", "expire_time", "", "img", "", "onimg", "", "keep", "", "next", ""));
        }, "user/getVipHonor");

        s.route(r -> {
            State.Account a = r.target("uid", "userId");
            int next = a.level * 100 - a.exp;
            return ok(obj("lev", a.level, "level", a.level, "exp", a.exp, "nextexp", next));
        }, "user/getUserLevel");

        // ---- city / address ----
        s.route(r -> {
            State.Account a = r.target("uid");
            Map<String, Integer> votes = new LinkedHashMap<>();
            for (String c : HOT_CITIES) votes.put(c, 0);
            for (State.Account o : st.accounts.values()) if (!o.city.isEmpty()) votes.merge(o.city, 1, Integer::sum);
            List<String> hot = new ArrayList<>(votes.keySet());
            hot.sort((x, y) -> votes.get(y) - votes.get(x));
            return ok(obj("content", new ArrayList<>(a.recentCities), "hot", hot.subList(0, Math.min(8, hot.size()))));
        }, "user/getRmCity");
        s.route(r -> {
            State.Account a = r.me();
            // longitude carries isDefault: 0 is the user's own choice, a member's privilege (free ones first, then coins)
            if (r.i(1, "longitude") == 0) {
                if (!a.member && a.vipLevel == 0) throw new Fail(403, "修改地址是会员特权");
                if (a.freeAddress > 0) a.freeAddress--;
                else if (a.coin < ADDRESS_PRICE) throw new Fail(402, "金币余额不足");
                else a.coin -= ADDRESS_PRICE;
            }
            a.province = r.s("province");
            a.city = r.need("城市", "city");
            a.recentCities.remove(a.city);
            a.recentCities.add(0, a.city);
            return ok("设置成功", obj("province", a.province, "city", a.city));
        }, "user/setAddress");
        s.route(r -> {
            State.Account a = r.target("uid");
            return ok(obj("province", a.province, "city", a.city, "address", (a.province + " " + a.city).trim()));
        }, "user/getAddress");

        // ---- feedback and reports ----
        s.route(r -> {
            State.Account a = r.me();
            st.feedback.add(new State.Note(a.uid, "feedback", "", r.need("反馈内容", "content"), r.s("contact")));
            return ok("感谢您的反馈", null);
        }, "user/postFeedBack");
        s.route(r -> {
            State.Account a = r.me();
            String target = r.need("举报对象", "targetId", "ruid", "targetid");
            if (target.equals(String.valueOf(a.uid))) throw new Fail(400, "不能举报自己");
            String kind = r.path.toLowerCase().contains("video") ? "video:" + r.s("video_id") : "user";
            st.reports.add(new State.Note(a.uid, kind, target, r.need("举报原因", "reason"), ""));
            return ok("举报成功", null);
        }, "user/reportUser", "user/reportVideo");

        // ---- password, phone, WeChat ----
        s.route(r -> {
            State.Account a = r.me();
            if (!a.password.isEmpty() && !a.password.equals(r.s("oldpassword"))) throw new Fail(403, "原密码错误");
            String pwd = r.need("新密码", "newpassword");
            if (pwd.length() < 6) throw new Fail(400, "密码至少6位");
            a.password = pwd;
            return ok("密码修改成功", null);
        }, "user/modifyPwd");
        s.route(r -> {
            State.Account a = r.me();
            String phone = r.need("手机号", "cellphone");
            State.Account owner = st.byPhone(phone);
            if (owner != null && owner != a) throw new Fail(409, "该手机号已绑定其他账号");
            st.checkSms(phone, r.need("验证码", "code"), r.s("smsid", "cid"));
            a.phone = phone;
            return ok("绑定成功", null);
        }, "user/bindMobilePhone", "user/changePhoneBind");
        s.route(r -> {
            State.Account a = r.me();
            String phone = r.need("手机号", "cellphone");
            if (!phone.equals(a.phone)) throw new Fail(400, "请输入当前绑定的手机号");
            st.checkSms(phone, r.need("验证码", "code"), r.s("smsid", "cid"));
            a.phoneChecked = true;
            return ok("验证成功", null);
        }, "user/changePhoneCheck");
        s.route(r -> {
            State.Account a = r.me();
            if (!r.s("cellphone").equals(a.phone)) throw new Fail(400, "请输入当前绑定的手机号");
            st.checkSms(a.phone, r.need("验证码", "code"), r.s("smsid", "cid"));
            a.phone = "";
            return ok("已解除绑定", null);
        }, "user/cancelBindPhone");
        s.route(r -> {
            State.Account a = r.me();
            String openId = r.need("授权码", "token");
            for (State.Account o : st.accounts.values()) {
                if (o != a && openId.equals(o.wxOpenId)) throw new Fail(409, "该微信已绑定其他账号");
            }
            // the common `token` field carries the session unless the form overrides it; this one is the WeChat code
            if (st.byToken(openId) != null) throw new Fail(400, "微信授权失败");
            a.wxOpenId = openId;
            return ok("绑定成功", null);
        }, "user/uidBindWeiXin");
        s.route(r -> {
            State.Account a = r.me();
            for (String t : new ArrayList<>(st.sessions.keySet())) if (st.sessions.get(t) == a.uid) st.sessions.remove(t);
            for (int uid : a.relation) if (uid != a.uid) st.accounts.get(uid).relation.remove(a.uid);
            for (State.Account o : st.accounts.values()) {
                o.follows.remove(a.uid);
                o.blacklist.remove(a.uid);
            }
            st.moments.removeIf(m -> m.uid == a.uid);
            st.accounts.remove(a.uid);
            return ok("账号已注销", null);
        }, "func/logout", "user/deleteAccount");

        // ---- follows, fans, rank, blacklist ----
        s.route(r -> {
            State.Account a = r.me();
            int target = r.i(0, "followuid");
            if (!st.accounts.containsKey(target)) throw new Fail(404, "用户不存在");
            if (target == a.uid) throw new Fail(400, "不能关注自己");
            boolean follow = !"cancel".equals(r.s("type"));
            if (follow && st.accounts.get(target).blacklist.contains(a.uid)) throw new Fail(403, "对方已将你拉黑");
            boolean changed = follow ? a.follows.add(target) : a.follows.remove(target);
            Map<String, Object> m = BackendServer.envelope(BackendServer.CODE_OK,
                    changed ? (follow ? "关注成功" : "已取消关注") : (follow ? "已经关注过了" : "还没有关注"), changed);
            m.put("yaMedals", false);
            return m;
        }, "user/followUser");
        s.route(r -> people(st, r, Views.fans(st, r.target("uid"))), "q100/myfans");
        s.route(r -> {
            List<State.Account> out = new ArrayList<>();
            for (int uid : r.target("uid").follows) if (st.accounts.containsKey(uid)) out.add(st.accounts.get(uid));
            return people(st, r, out);
        }, "q100/myconcern");
        s.route(r -> {
            State.Account a = r.target("uid");
            State.Account viewer = r.session();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (State.Account f : Views.fans(st, a)) {
                if (f.hideRank == 1 && (viewer == null || viewer.uid != f.uid)) continue;
                int num = 0;
                for (State.Moment m : st.moments) if (m.uid == a.uid && m.likes.contains(f.uid)) num++;
                Map<String, Object> row = Views.user(st, f, viewer);
                row.put("numval", String.valueOf(num));
                rows.add(row);
            }
            rows.sort((x, y) -> Integer.parseInt((String) y.get("numval")) - Integer.parseInt((String) x.get("numval")));
            int total = 0;
            for (Map<String, Object> row : rows) total += Integer.parseInt((String) row.get("numval"));
            return list(MomentRoutes.page(rows, r.i(1, "page")), "total", String.valueOf(total),
                    "is_set_btn", viewer != null && viewer.hideRank == 1);
        }, "user/getFansRankList");
        s.route(r -> {
            r.me().hideRank = 1;
            return ok("已隐身", null);
        }, "v4/qiyu/setHideRank");
        s.route(r -> {
            r.me().hideRank = 0;
            return ok("已取消隐身", null);
        }, "v4/qiyu/cancelHideRank");
        s.route(r -> {
            State.Account a = r.me();
            List<Object> rows = new ArrayList<>();
            for (int uid : a.blacklist) {
                State.Account o = st.accounts.get(uid);
                if (o != null) rows.add(obj("uid", String.valueOf(uid), "id", String.valueOf(uid), "nickname", o.nickname, "avatar", st.abs(o.avatar)));
            }
            int page = Math.max(1, r.i(1, "page")), size = Math.max(1, r.i(20, "pageSize"));
            int from = Math.min(rows.size(), (page - 1) * size);
            return ok(obj("list", rows.subList(from, Math.min(rows.size(), from + size)), "total", rows.size(), "page", page));
        }, "user/getBlacklist");
        s.route(r -> {
            State.Account a = r.me();
            int target = r.i(0, "targetid", "targetId");
            if (!st.accounts.containsKey(target) || target == a.uid) throw new Fail(404, "用户不存在");
            if ("add".equals(r.s("command"))) {
                a.blacklist.add(target);
                a.follows.remove(target);
                st.accounts.get(target).follows.remove(a.uid);
                return ok("已加入黑名单", null);
            }
            if (!a.blacklist.remove(target)) throw new Fail(409, "该用户不在黑名单中");
            return ok("已移出黑名单", null);
        }, "user/optionBlackList");

        // ---- room managers, mute list and room blacklist (room = its owner's uid); getManager lists others' rooms ----
        s.route(r -> {
            State.Account a = r.me();
            List<Object> rooms = new ArrayList<>();
            for (State.Account o : st.accounts.values()) {
                if (o.uid != a.uid && o.managers.contains(a.uid)) {
                    rooms.add(obj("uid", String.valueOf(o.uid), "nickname", o.nickname, "avatar", st.abs(o.avatar), "join_time", String.valueOf(o.created)));
                }
            }
            return list(rooms);
        }, "user/getManager");
        BackendServer.Handler roomList = r -> {
            State.Account me = r.me();
            State.Account room = r.target("uid");
            if (room.uid != me.uid && !room.managers.contains(me.uid)) throw new Fail(403, "您不是该房间的管理员");
            String cmd = r.s("commandType", "command");
            Set<Integer> set = "nowords".equals(cmd) ? room.roomDumb : "blacklist".equals(cmd) ? room.roomBlack : null;
            if (set == null) throw new Fail(400, "未知的列表: " + cmd);
            return members(st, r, set, r.s("managerType", "type"), "dellUid");
        };
        s.route(roomList, "user/getManagerGroupList", "user/searchManagerGroupList", "user/delManagerGroupList",
                "user/managerGroup", "live/groupmanage");
        BackendServer.Handler adminList = r -> {
            State.Account me = r.me();
            return members(st, r, me.managers, r.s("managerType"), "adminUid");
        };
        s.route(adminList, "user/getGroupadminList", "user/searchGroupadminList", "user/addGroupadmin",
                "user/delGroupadmin", "user/groupadmin");

        // ---- achievements ----
        s.route(r -> achievements(st, r.target("uid")), "user/getAchievement");
        s.route(r -> {
            State.Account a = r.me();
            String field = r.need("勋章", "medals");
            if ("unweare".equals(field)) {
                a.wearMedal = "";
                return ok("已取下", null);
            }
            for (Map<String, Object> m : medals(st, a)) {
                if (field.equals(m.get("field"))) {
                    if (!"1".equals(m.get("process"))) throw new Fail(403, "尚未获得该勋章");
                    a.wearMedal = field;
                    return ok("佩戴成功", null);
                }
            }
            throw new Fail(404, "勋章不存在");
        }, "user/getWearMedals");
        s.route(r -> {
            r.me().fansAchievement = r.i(0, "tradeNo") == 1;
            return ok(null);
        }, "user/achievementSwitchFans");
        // one entrance effect is worn at a time: wearing one takes the other kind off; id 0 takes it off
        s.route(r -> {
            State.Account a = r.me();
            boolean vip = r.path.endsWith("wearVipEffect");
            int id = r.i(0, vip ? "vid" : "mdid");
            if (id != 0 && effects(st, a, vip).stream().noneMatch(e -> e.get("id").equals(String.valueOf(id)) && e.get("process").equals(1))) {
                throw new Fail(403, "尚未获得该进场特效");
            }
            if (vip) a.wearVipEffect = id;
            else a.wearEffect = id;
            if (id != 0 && vip) a.wearEffect = 0;
            if (id != 0 && !vip) a.wearVipEffect = 0;
            return ok(id == 0 ? "已取下" : "佩戴成功", null);
        }, "user/wearEffect", "user/wearVipEffect");

        // ---- account switch ----
        s.route(r -> {
            State.Account a = r.me();
            List<Object> rows = new ArrayList<>();
            for (int uid : a.relation) {
                State.Account o = st.accounts.get(uid);
                if (o == null) continue;
                String token = "";
                for (Map.Entry<String, Integer> e : st.sessions.entrySet()) if (e.getValue() == uid) token = e.getKey();
                rows.add(obj("id", String.valueOf(uid), "nickname", o.nickname, "avatar", st.abs(o.avatar),
                        "init_time", (int) o.created, "is_current", uid == a.uid ? 1 : 0, "token", uid == a.uid ? token : ""));
            }
            boolean full = a.relation.size() >= State.MAX_RELATION;
            return ok(obj("list", rows, "canBinding", full ? 0 : 1, "toAuth", full && !a.authed() ? 1 : 0,
                    "msg", full ? "最多关联" + State.MAX_RELATION + "个账号" : ""));
        }, "v5/qiyu550/accountRelationPage");
        s.route(r -> {
            State.Account a = r.me();
            int del = r.i(0, "del_uid");
            if (del == a.uid || !a.relation.contains(del)) throw new Fail(400, "不能删除该账号");
            a.relation.remove(del);
            State.Account o = st.accounts.get(del);
            o.relation = new LinkedHashSet<>();
            o.relation.add(del);
            return ok("已删除", null);
        }, "v5/qiyu550/delAccountRelation");

        // ---- wealth box ----
        s.route(r -> {
            State.Account a = r.me();
            return ok(obj("hasBox", !a.boxPwd.isEmpty(), "isHasBox", !a.boxPwd.isEmpty(), "cellphone", a.phone,
                    "coin_box", a.boxCoin, "coin_remain", String.valueOf(a.coin)));
        }, "v4/qiyu490/myWealthBox");
        s.route(r -> {
            State.Account a = r.me();
            String pwd = r.need("密码", "pwd");
            if (!pwd.matches("\\d{6}")) throw new Fail(400, "请输入6位数字密码");
            if (!pwd.equals(r.s("re_pwd"))) throw new Fail(400, "两次输入的密码不一致");
            if (!a.boxPwd.isEmpty()) throw new Fail(409, "保险箱已设置密码");
            a.boxPwd = pwd;
            return ok("设置成功", null);
        }, "v4/qiyu490/lockBox");
        s.route(r -> {
            State.Account a = box(r);
            long n = amount(r);
            if (n > a.coin) throw new Fail(402, "金币余额不足");
            a.coin -= n;
            a.boxCoin += n;
            return ok("存入成功", obj("coin_box", a.boxCoin, "coin_remain", String.valueOf(a.coin)));
        }, "v4/qiyu490/saveCoin");
        s.route(r -> {
            State.Account a = box(r);
            if (!a.boxPwd.equals(r.s("pwd"))) throw new Fail(403, "保险箱密码错误");
            long n = amount(r);
            if (n > a.boxCoin) throw new Fail(402, "保险箱金币不足");
            a.boxCoin -= n;
            a.coin += n;
            return ok("取出成功", obj("coin_box", a.boxCoin, "coin_remain", String.valueOf(a.coin)));
        }, "v4/qiyu490/takeoutCoin");
        s.route(r -> {
            State.Account a = box(r);
            String phone = r.need("手机号", "cellphone");
            if (!phone.equals(a.phone)) throw new Fail(400, "请输入当前绑定的手机号");
            String pwd = r.need("新密码", "password");
            if (!pwd.matches("\\d{6}")) throw new Fail(400, "请输入6位数字密码");
            st.checkSms(phone, r.need("验证码", "code"), r.s("cid", "smsid"));
            a.boxPwd = pwd;
            return ok("密码已重置", null);
        }, "live/findBoxPwd");

        // ---- topics and the user's photos/videos ----
        s.route(r -> {
            Map<String, Integer> count = new LinkedHashMap<>();
            java.util.regex.Matcher m;
            for (State.Moment mo : st.moments) {
                m = java.util.regex.Pattern.compile("#([^#\\s]+)#?").matcher(mo.content);
                while (m.find()) count.merge(m.group(1), 1, Integer::sum);
            }
            List<Object> rows = new ArrayList<>();
            int id = 1;
            for (Map.Entry<String, Integer> e : count.entrySet()) {
                rows.add(obj("id", String.valueOf(id++), "name", e.getKey(), "topic_name", e.getKey(), "num", e.getValue()));
            }
            return list(rows);
        }, "user/topicList");
        s.route(r -> {
            State.Account a = r.target("tuid", "uid");
            boolean video = "video".equals(r.s("type")) || "2".equals(r.s("type"));
            List<Object> rows = new ArrayList<>();
            for (State.Moment m : st.moments) {
                if (m.uid != a.uid) continue;
                if (video && !m.video.isEmpty()) rows.add(media(st, m, m.video, m.pics.isEmpty() ? "" : m.pics.get(0)));
                if (!video) for (String p : m.pics) rows.add(media(st, m, p, ""));
            }
            return list(rows);
        }, "user/listUserPhotoVideo");

        // ---- guild (GuildService "organize/<method>"): guild mutes are set from the guild's web page; id = muted uid ----
        Set<Integer> guildMuted = new LinkedHashSet<>();
        s.route(r -> {
            State.Account a = r.target("uid");
            boolean muted = guildMuted.contains(a.uid);
            return ok(obj("id", muted ? String.valueOf(a.uid) : "", "is_forbidden", muted));
        }, "organize/checkIsForbidden");
        s.route(r -> {
            r.me();
            if (!guildMuted.remove(r.i(0, "bannedId"))) throw new Fail(404, "该用户未被禁言");
            return ok("解禁成功", null);
        }, "organize/unforbiddenTalk");

        // ---- statistics and notices the app fires and forgets: counted per name ----
        BackendServer.Handler stat = r -> {
            String name = BackendServer.key(r.path);
            st.stats.merge(name.substring(name.lastIndexOf('/') + 1), 1, Integer::sum);
            return ok(null);
        };
        s.route(r -> {   // a recharge entry tapped: counted per user and entry type
            String key = "rechargeStatistics/" + r.need("用户", "uid") + "/" + r.s("type");
            return ok("success", String.valueOf(st.stats.merge(key, 1, Integer::sum)));
        }, "q102/rechargeStatistics");
        s.route(stat, "user/liveListStatistics", "user/speechStatistics", "live/buryStatistic",
                "app/deviceStatic", "v5/qiyu520/xrtjAndFirstEnter", "v5/qiyu520/buytnStatistic",
                "v5/qiyu520/spreeStatistic", "v4/qiyu/liveListStatistics", "user/homeTextClick", "user/enterVideo",
                "user/enterlive", "user/shareVideo");
        s.route(r -> list(new ArrayList<>(), "message", "official"), "q103/qy_wx");
    }

    static String youthPwd(Req r) {
        String p = r.need("密码", "password", "pwd", "type");
        if (!p.matches("\\d{1,4}")) throw new Fail(400, "请输入4位数字密码");
        return String.valueOf(Integer.parseInt(p));
    }

    /** Checks an 18-character resident ID (format, birth date, check digit) and records the real name. */
    static void auth(State.Account a, String name, String card) {
        card = card.trim().toUpperCase();
        if (!name.matches("[\\u4E00-\\u9FA5·]{2,20}")) throw new Fail(400, "请输入正确的姓名");
        if (!card.matches("\\d{17}[0-9X]")) throw new Fail(400, "身份证号格式不正确");
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (card.charAt(i) - '0') * w[i];
        if ("10X98765432".charAt(sum % 11) != card.charAt(17)) throw new Fail(400, "身份证号校验失败");
        int year = Integer.parseInt(card.substring(6, 10));
        int nowYear = java.time.LocalDate.now().getYear();
        if (year < 1900 || year > nowYear) throw new Fail(400, "身份证号出生日期不正确");
        a.authName = name;
        a.authCard = card;
    }

    static Map<String, Object> media(State st, State.Moment m, String path, String cover) {
        return obj("id", String.valueOf(m.id), "path", st.abs(path), "cover_path", st.abs(cover), "status", "1");
    }

    /** Fans/follow rows (CpncernModel) for page cpi, is_concern from the viewer `mid`. */
    static Map<String, Object> people(State st, Req r, List<State.Account> who) {
        State.Account viewer = st.accounts.get(r.i(0, "mid"));
        if (viewer == null) viewer = r.session();
        List<Object> rows = new ArrayList<>();
        for (State.Account o : who) {
            rows.add(obj("uid", String.valueOf(o.uid), "nickname", o.nickname, "avatar", st.abs(o.avatar), "sign", o.sign,
                    "level", o.level, "sex", o.sex, "is_concern", viewer != null && viewer.follows.contains(o.uid),
                    "is_live", false));
        }
        int limit = Math.max(1, r.i(10, "limit")), cpi = Math.max(1, r.i(1, "cpi"));
        int from = Math.min(rows.size(), (cpi - 1) * limit);
        return list(rows.subList(from, Math.min(rows.size(), from + limit)), "total", rows.size());
    }

    /** get / search / add / del on a set of uids, answering ManagerModel rows (one row for add/del). */
    static Map<String, Object> members(State st, Req r, Set<Integer> set, String op, String idField) {
        switch (op.isEmpty() ? "get" : op) {
            case "add": {
                int uid = r.i(0, idField);
                if (!st.accounts.containsKey(uid)) throw new Fail(404, "用户不存在");
                if (!set.add(uid)) throw new Fail(409, "已经在列表中");
                return ok("添加成功", manager(st, uid));
            }
            case "del": {
                int uid = r.i(0, idField);
                if (!set.remove(uid)) throw new Fail(404, "该用户不在列表中");
                return ok("删除成功", manager(st, uid));
            }
            case "search": {
                List<Object> rows = new ArrayList<>();
                String q = r.s(idField);
                for (int uid : set) if (String.valueOf(uid).contains(q)) rows.add(manager(st, uid));
                return list(rows);
            }
            default: {
                List<Object> rows = new ArrayList<>();
                for (int uid : set) if (st.accounts.containsKey(uid)) rows.add(manager(st, uid));
                return list(rows);
            }
        }
    }

    static Map<String, Object> manager(State st, int uid) {
        State.Account o = st.accounts.get(uid);
        return obj("uid", String.valueOf(uid), "nickname", o == null ? "" : o.nickname, "avatar", o == null ? "" : st.abs(o.avatar),
                "join_time", String.valueOf(o == null ? 0 : o.created), "level", o == null ? 1 : o.level);
    }

    /** Medals earned from activity: process is the fraction reached, "1" when earned. */
    static List<Map<String, Object>> medals(State st, State.Account a) {
        int posts = 0, likesGot = 0, likesGiven = 0;
        for (State.Moment m : st.moments) {
            if (m.uid == a.uid) {
                posts++;
                likesGot += m.likes.size();
            }
            if (m.likes.contains(a.uid)) likesGiven++;
        }
        int fans = Views.fans(st, a).size();
        Object[][] defs = {
                {"moment1", "动态新人", "发布1条动态", posts, 1, "0"},
                {"moment10", "动态达人", "发布10条动态", posts, 10, "0"},
                {"like5", "点赞能手", "为5条动态点赞", likesGiven, 5, "1"},
                {"liked10", "人气之星", "动态获得10个赞", likesGot, 10, "1"},
                {"fans1", "初有粉丝", "拥有1个粉丝", fans, 1, "2"},
                {"level3", "等级达人", "等级达到3级", a.level, 3, "3"},
                {"auth", "实名用户", "完成实名认证", a.authed() ? 1 : 0, 1, "4"},
        };
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object[] d : defs) {
            double p = Math.min(1.0, ((Integer) d[3]) / (double) (Integer) d[4]);
            String process = p >= 1.0 ? "1" : String.valueOf(Math.floor(p * 100) / 100);
            out.add(obj("field", d[0], "medals", d[1], "desctxt", d[2], "process", process, "new_category", d[5],
                    "img", "", "onimg", "", "isOnWeared", d[0].equals(a.wearMedal)));
        }
        return out;
    }

    /** Entrance effects: the activity ones come with a medal, the noble one with a noble level; process 1 when earned. */
    static List<Map<String, Object>> effects(State st, State.Account a, boolean vip) {
        Object[][] defs = vip ? new Object[][]{{11, "贵族进场", "成为贵族", a.vipLevel > 0}}
                : new Object[][]{{1, "新人进场", "获得动态新人勋章", earned(st, a, "moment1")}, {2, "人气进场", "获得人气之星勋章", earned(st, a, "liked10")}};
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object[] d : defs) {
            out.add(obj("id", String.valueOf(d[0]), "effects_name", d[1], "get_type", d[2], "process", (Boolean) d[3] ? 1 : 0,
                    "img", "", "mp4", "", "svga", "", "status", "1"));
        }
        return out;
    }

    static boolean earned(State st, State.Account a, String field) {
        for (Map<String, Object> m : medals(st, a)) if (field.equals(m.get("field"))) return "1".equals(m.get("process"));
        return false;
    }

    static Map<String, Object> achievements(State st, State.Account a) {
        return ok(obj("onuse", a.wearMedal, "onuse_vip_level", "0",
                "medalsItems", obj("items", medals(st, a)),
                "entryEffectList", obj("activ_effects", effects(st, a, false), "vip_effects", effects(st, a, true),
                        "onuse_activ_effects", a.wearEffect, "onuse_effects_vip_effects", a.wearVipEffect,
                        "switch_fans_effects", a.fansAchievement ? 1 : 0),
                "vipHonor", obj("level", "0", "honor", "", "expire_time", "", "img", "", "onimg", "")));
    }

    static State.Account box(Req r) {
        State.Account a = r.me();
        if (a.boxPwd.isEmpty()) throw new Fail(404, "请先设置保险箱密码");
        return a;
    }

    static long amount(Req r) {
        String v = r.need("金币数量", "save_coin");
        if (!v.matches("\\d{1,12}") || Long.parseLong(v) <= 0) throw new Fail(400, "请输入正确的金币数量");
        return Long.parseLong(v);
    }
}
