// Stand-in for the app's backend (not served): JSON shapes of the beans the app parses, built from state.
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.obj;

final class Views {
    private Views() {
    }

    /** LoginModel. */
    static Map<String, Object> login(State st, State.Account a, String token, boolean isNew) {
        Map<String, Object> m = user(st, a, a);
        m.put("uid", a.uid);
        m.put("token", token);
        m.put("isNew", isNew);
        m.put("isNewX", isNew);
        m.put("ismanager", false);
        m.put("sig", token);
        m.put("userSig", token);
        m.put("usersig", token);
        return m;
    }

    /** UserInfo (also the shared part of other user-shaped beans). */
    static Map<String, Object> user(State st, State.Account a, State.Account viewer) {
        Map<String, Object> m = obj(
                "uid", String.valueOf(a.uid),
                "id", String.valueOf(a.uid),
                "nickname", a.nickname,
                "sign", a.sign,
                "avatar", st.abs(a.avatar),
                "sex", a.sex,
                "age", a.age,
                "birthday", a.age,
                "constellation", a.constellation,
                "fans", String.valueOf(fans(st, a).size()),
                "concern", String.valueOf(a.follows.size()),
                "level", a.level,
                "exp", a.exp,
                "coin", String.valueOf(a.coin),
                "cellphone", a.phone,
                "authStatus", a.authed() ? "4" : "3",
                "authName", a.authName,
                "is_tourist", a.tourist ? 1 : 0,
                "address", (a.province + " " + a.city).trim(),
                "province", a.province,
                "city", a.city,
                "freeAddressNumber", a.freeAddress,
                "isMember", a.member,
                "isUidBindWeiXin", !a.wxOpenId.isEmpty(),
                "openAdolescent", !a.youthPwd.isEmpty(),
                "isOpenAdolescent", !a.youthPwd.isEmpty(),
                "init_time", String.valueOf(a.created),
                "vip", obj("level", String.valueOf(a.vipLevel), "img", "", "onimg", ""),
                "medals", obj("img", a.wearMedal.isEmpty() ? "" : st.abs(medalImg(st, a.wearMedal)), "onimg", ""),
                "voice", st.abs(a.voice),
                "has_Box", !a.boxPwd.isEmpty(),
                "is_concern", viewer != null && viewer.follows.contains(a.uid),
                "isFollow", viewer != null && viewer.follows.contains(a.uid),
                "is_black", viewer != null && viewer.blacklist.contains(a.uid) ? 1 : 0,
                "status", "1",
                "online_status", "0",
                "anchorStatus", "0");
        return m;
    }

    static String medalImg(State st, String id) {
        return "";
    }

    static List<State.Account> fans(State st, State.Account a) {
        List<State.Account> out = new ArrayList<>();
        for (State.Account o : st.accounts.values()) if (o.follows.contains(a.uid)) out.add(o);
        return out;
    }

    /** MomentModel. */
    static Map<String, Object> moment(State st, State.Moment m, State.Account viewer) {
        State.Account u = st.accounts.get(m.uid);
        List<String> pics = new ArrayList<>();
        for (String p : m.pics) pics.add(st.abs(p));
        return obj(
                "authid", String.valueOf(m.id),
                "id", String.valueOf(m.id),
                "uid", String.valueOf(m.uid),
                "nickname", u == null ? "" : u.nickname,
                "avatar", u == null ? "" : st.abs(u.avatar),
                "sex", u == null ? "0" : u.sex,
                "content", m.content,
                "pic_path", pics,
                "video_path", st.abs(m.video),
                "cover", pics.isEmpty() ? "" : pics.get(0),
                "like_num", m.likes.size(),
                "is_like", viewer != null && m.likes.contains(viewer.uid),
                "heat_num", String.valueOf(heat(m)),
                "comment_num", m.comments.size(),
                "view_num", m.views,
                "share_num", m.shares,
                "visibility", m.visibility,
                "create_time", String.valueOf(m.time),
                "is_concern", viewer != null && viewer.follows.contains(m.uid) ? 1 : 0,
                "is_self", viewer != null && viewer.uid == m.uid);
    }

    /** Heat: a like is worth 10, a comment 5, a share 3, a view 1. */
    static int heat(State.Moment m) {
        return m.likes.size() * 10 + m.comments.size() * 5 + m.shares * 3 + m.views;
    }
}
