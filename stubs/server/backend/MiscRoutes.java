// Stand-in for the app's backend (not served): the remaining declared endpoints (live lists, pay, config, sign-in).
package backend;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static backend.BackendServer.Fail;
import static backend.BackendServer.list;
import static backend.BackendServer.obj;
import static backend.BackendServer.ok;

final class MiscRoutes {
    private MiscRoutes() {
    }

    static final int SIGN_COIN = 10;

    static void register(BackendServer s) {
        State st = s.state;

        // No live rooms exist on this stand-in: room lists are empty and entering a room fails.
        s.route(r -> list(new ArrayList<>()), "live/livelist", "live/rwlivelist", "live/newFiveFollowList",
                "live/newFollowList", "live/randRmListLive", "live/getTjAnchorList", "live/newAnchorTJ", "q100/lunbo",
                "v5/qiyu500/homeText", "q101/chart", "q101/activecolumn", "common/newRemoteres", "user/familyAnchorList",
                "user/batchPortraitGet");
        s.route(r -> ok(obj("list", new ArrayList<>(), "near", new ArrayList<>())), "live/newNearbyList", "live/rwNewNearbyLists");
        s.route(r -> ok(obj("list", new ArrayList<>())), "v4/qiyu420/pkChartList", "q102/newhotrank");
        s.route(r -> {
            throw new Fail(404, "主播未开播");
        }, "live/enterroom", "live/avroom", "maotai/getRoomAfterBuyMaoTaiGift", "user/fineQualityAnchor",
                "v5/qiyu540/luckView", "v5/qiyu540/luckDexctxt", "v5/qiyu540/luckAnnounce", "user/getRoomUserInfo", "user/getUinfo");

        // A blind box: its content and photos (photo[] parts), kept for the signed-in user.
        s.route(r -> {
            State.Account a = r.me();
            if (r.files.isEmpty()) throw new Fail(400, "请选择图片");
            List<String> urls = new ArrayList<>();
            for (Req.Part p : r.files) urls.add(st.abs(st.store("blindbox", p.filename, p.type, p.bytes)));
            st.blindBoxes.add(new State.Note(a.uid, "blindbox", String.join(",", urls), r.s("content"), ""));
            return ok("上传成功", obj("urls", urls));
        }, "SmallPackage/putBlindBox");

        // Pay: orders are never paid here.
        s.route(r -> {
            r.me();
            throw new Fail(402, "支付服务不可用，订单未支付");
        }, "smallPackagePay/makeOrder", "alipay/submitorder", "wxpay/wxpaytradeapi", "app/rechargeQuota",
                "user/confirmRechargeSms");
        s.route(r -> list(new ArrayList<>()), "activity/getRechargeList");

        // Config the app reads at start or on the me tab.
        s.route(r -> ok(obj("isShowActivityIcon", false, "isShowSecret", false, "isShowDailyDraw", false, "enterRoomFlag", 0)),
                "v4/qiyu490/commonUserConfig");
        s.route(r -> ok(obj()), "common/resourcesv2", "live/getAlipayActivity", "app/oldCashConten",
                "SmallPackage/getFirstRechargeConfig", "maotai/maotaiPackageDesc", "activity/isMaotai",
                "v5/qiyu550/getUserGiftBag", "v4/Qiyu430/wxUserGuide", "v5/qiyu530/jyShare", "user/middleButtonConfig",
                "user/getShareMaoInformation", "user/getTSData", "user/getOrganizeUserType");
        s.route(r -> {
            r.me();
            return ok(obj("hasLockNum", 0, "list", new ArrayList<>(), "package_left_time", 0, "times", 0));
        }, "v5/qiyu550/getUnlockGoldTimes", "v5/qiyu550/getUnlockGoldAnchor");
        s.route(r -> {
            throw new Fail(404, "暂无可解锁的主播");
        }, "v5/qiyu550/unlockGoldAnchor");

        // Daily sign-in: once a day, SIGN_COIN coins.
        BackendServer.Handler signIn = r -> {
            State.Account a = r.me();
            String today = LocalDate.now().toString();
            if (a.signDays.contains(today)) throw new Fail(409, "今天已经签到过了");
            a.signDays.add(today);
            a.coin += SIGN_COIN;
            return ok("签到成功，获得" + SIGN_COIN + "金币", obj("is_finish", 1, "surplus_time", 0, "is_hh_show", 0,
                    "sign_icon", "", "sign_timeIcon", "", "coin", SIGN_COIN, "days", a.signDays.size()));
        };
        s.route(signIn, "v5/qiyu540/luxurySignIn", "user/signin");
        s.route(r -> {
            throw new Fail(404, "家族不存在或邀请码错误");
        }, "user/joinfamily");
        s.route(r -> {
            State.Account viewer = r.session();
            java.util.List<Object> rows = new ArrayList<>();
            for (State.Moment m : st.moments) {
                if (rows.size() < 3 && String.valueOf(m.uid).equals(r.s("auid"))) rows.add(Views.moment(st, m, viewer));
            }
            return ok(obj("list", rows));
        }, "user/getMomentThreeBefore");
        s.route(r -> {
            State.Account a = r.me();
            State.Moment m = st.moment(r.i(0, "id"));
            if (r.i(1, "type") == 1) m.likes.add(a.uid);
            else m.likes.remove(a.uid);
            return ok(obj("like_num", m.likes.size(), "is_like", m.likes.contains(a.uid)));
        }, "user/likeVideo");
        s.route(r -> {
            State.Account a = r.me();
            java.util.Set<String> gone = new java.util.HashSet<>();
            for (String u : (r.s("pass_list") + "," + r.s("on_list")).split(",")) if (!u.trim().isEmpty()) gone.add(u.trim());
            for (State.Moment m : st.moments) {
                if (m.uid == a.uid) m.pics.removeIf(p -> gone.contains(p) || gone.contains(st.abs(p)));
            }
            return ok("删除成功", null);
        }, "user/delUserVideoPhoto");
        s.route(r -> {
            State.Account a = r.me();
            return ok(obj("list", new ArrayList<>(a.signDays), "days", a.signDays.size(),
                    "today", a.signDays.contains(LocalDate.now().toString())));
        }, "user/signinLog");
    }
}
