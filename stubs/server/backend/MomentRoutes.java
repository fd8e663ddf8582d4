// Stand-in for the app's backend (not served): moment routes (feed, publish with uploads, likes, comments, reports).
package backend;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static backend.BackendServer.Fail;
import static backend.BackendServer.list;
import static backend.BackendServer.obj;
import static backend.BackendServer.ok;

final class MomentRoutes {
    private MomentRoutes() {
    }

    static final int PAGE = 10;

    static void register(BackendServer s) {
        State st = s.state;

        // Feed. last_id is the page cursor: "0" asks for the first page, the answer carries the next
        // page number, or "-1" when nothing follows.
        BackendServer.Handler feed = r -> {
            State.Account viewer = r.session();
            List<State.Moment> all = visible(st, r, viewer);
            int page = Math.max(0, r.i(0, "last_id"));
            int size = Math.max(1, r.i(PAGE, "list_num"));
            int from = Math.min(all.size(), page * size), to = Math.min(all.size(), from + size);
            List<Object> items = new ArrayList<>();
            for (State.Moment m : all.subList(from, to)) items.add(Views.moment(st, m, viewer));
            boolean end = to >= all.size();
            return ok(obj("list", items, "last_id", end ? "-1" : String.valueOf(page + 1),
                    "is_end", end ? "1" : "0", "is_fake", 0, "total", all.size()));
        };
        s.route(feed, "app/momentList", "app/rwmomentList");

        s.route(r -> {
            State.Account a = r.me();
            State.Moment m = st.moment(r.i(0, "authid", "id"));
            boolean like = r.i(1, "type") == 1;
            boolean changed = like ? m.likes.add(a.uid) : m.likes.remove(a.uid);
            if (!changed) throw new Fail(409, like ? "已经点过赞了" : "还没有点赞");
            if (like) award(st.accounts.get(m.uid), 2);
            return ok(obj("addHeat", String.valueOf(like ? 10 : -10), "like_num", m.likes.size(),
                    "is_like", like, "heat_num", String.valueOf(Views.heat(m))));
        }, "v5/qiyu500/like");

        s.route(r -> {
            State.Account a = r.me();
            State.Moment m = st.moment(r.i(0, "authid"));
            String reason = r.need("举报原因", "content");
            for (State.Note n : st.reports) {
                if (n.uid == a.uid && "moment".equals(n.kind) && n.target.equals(String.valueOf(m.id))) {
                    throw new Fail(409, "您已举报过该动态");
                }
            }
            st.reports.add(new State.Note(a.uid, "moment", String.valueOf(m.id), reason, ""));
            return ok("举报成功，我们会尽快处理", null);
        }, "v5/qiyu500/reportMoment");

        s.route(r -> {
            State.Account a = r.me();
            State.Moment m = st.moment(r.i(0, "authid", "id"));
            if (m.uid != a.uid) throw new Fail(403, "只能删除自己的动态");
            st.moments.remove(m);
            return ok("删除成功", null);
        }, "v5/qiyu500/destroy");

        s.route(r -> {
            State.Account a = r.me();
            State.Moment m = st.moment(r.i(0, "authid"));
            String rand = UUID.randomUUID().toString().substring(0, 8);
            st.shareTickets.put(rand, m.id + ":" + a.uid);
            return ok(obj("addHeat", "0", "authRandStr", rand, "title", a.nickname + "分享了一条动态",
                    "content", m.content, "img", m.pics.isEmpty() ? "" : st.abs(m.pics.get(0)),
                    "url", st.baseUrl + "web/moment?id=" + m.id));
        }, "v5/qiyu500/share");

        s.route(r -> {
            State.Account a = r.me();
            State.Moment m = st.moment(r.i(0, "authid"));
            String ticket = st.shareTickets.remove(r.need("分享凭证", "authRandStr"));
            if (!(m.id + ":" + a.uid).equals(ticket)) throw new Fail(400, "分享凭证无效");
            m.shares++;
            return ok(obj("num", "3", "share_num", m.shares));
        }, "v5/qiyu500/shareConfirm");

        s.route(r -> {
            for (String id : r.s("authids").split(",")) {
                if (id.trim().matches("\\d+")) {
                    for (State.Moment m : st.moments) if (m.id == Integer.parseInt(id.trim())) m.views++;
                }
            }
            return ok(null);
        }, "v5/qiyu510/viewCount");

        s.route(r -> {
            State.Moment m = st.moment(r.i(0, "singleid", "authid"));
            Map<String, Object> v = Views.moment(st, m, r.session());
            v.put("info", Views.moment(st, m, r.session()));
            return ok(v);
        }, "v5/qiyu500/singmoment", "v5/qiyu500/singleShortVideo");

        s.route(r -> {
            State.Account viewer = r.session();
            List<Object> items = new ArrayList<>();
            List<State.Moment> videos = new ArrayList<>();
            for (State.Moment m : visible(st, r, viewer)) if (!m.video.isEmpty()) videos.add(m);
            int page = Math.max(1, r.i(1, "page")), size = Math.max(1, r.i(PAGE, "size"));
            int from = Math.min(videos.size(), (page - 1) * size), to = Math.min(videos.size(), from + size);
            for (State.Moment m : videos.subList(from, to)) {
                Map<String, Object> v = Views.moment(st, m, viewer);
                v.put("path", st.abs(m.video));
                v.put("cover_path", v.get("cover"));
                items.add(v);
            }
            return ok(obj("list", items, "page", page, "is_end", to >= videos.size() ? "1" : "0",
                    "last_id", to >= videos.size() ? "-1" : String.valueOf(page + 1)));
        }, "app/pageShortVideo");

        // Comments and replies.
        s.route(r -> {
            State.Account a = r.me();
            State.Moment m = st.moment(r.i(0, "authid"));
            Map<String, Object> c = comment(st, a, r.need("评论内容", "content"));
            c.put("authid", String.valueOf(m.id));
            m.comments.add(c);
            return ok("评论成功", c);
        }, "v5/qiyu520/comment");

        s.route(r -> {
            State.Moment m = st.moment(r.i(0, "authid"));
            List<Map<String, Object>> page = page(m.comments, r.i(1, "cpi"));
            return ok(obj("list", page, "total", m.comments.size(), "comment_num", m.comments.size()));
        }, "v5/qiyu520/commentList");

        s.route(r -> {
            State.Account a = r.me();
            Map<String, Object> c = findComment(st, r.need("评论", "id"));
            Map<String, Object> reply = comment(st, a, r.need("回复内容", "content"));
            reply.put("pid", c.get("id"));
            replies(c).add(reply);
            return ok("回复成功", reply);
        }, "v5/qiyu520/reply");

        s.route(r -> list(page(replies(findComment(st, r.need("评论", "id"))), r.i(1, "cpi"))),
                "v5/qiyu520/replyList");

        s.route(r -> {
            State.Account a = r.me();
            String id = r.need("评论", "id");
            for (State.Moment m : st.moments) {
                for (Map<String, Object> c : m.comments) {
                    if (id.equals(c.get("id"))) {
                        if (!String.valueOf(a.uid).equals(c.get("uid")) && m.uid != a.uid) throw new Fail(403, "无权删除该评论");
                        m.comments.remove(c);
                        return ok(obj("id", id, "comment_num", m.comments.size()));
                    }
                    if (replies(c).removeIf(x -> id.equals(x.get("id")) && String.valueOf(a.uid).equals(x.get("uid")))) {
                        return ok(obj("id", id, "comment_num", m.comments.size()));
                    }
                }
            }
            throw new Fail(404, "评论不存在");
        }, "v5/qiyu520/delcomment");

        s.route(r -> {
            State.Account a = r.me();
            Map<String, Object> c = findComment(st, r.need("评论", "id"));
            @SuppressWarnings("unchecked") List<Object> likes = (List<Object>) c.get("likes");
            Integer uid = a.uid;
            if (!likes.remove(uid)) likes.add(uid);
            c.put("like_num", likes.size());
            return list(new ArrayList<>());
        }, "v5/qiyu520/like");

        // Messages about my moments: likes and comments by others, unread until setRead.
        s.route(r -> {
            State.Account a = r.me();
            int n = activity(st, a).size() - st.readMark.getOrDefault(a.uid, 0);
            return ok(obj("num", Math.max(0, n), "count", Math.max(0, n)));
        }, "v5/qiyu520/getUnreadInfo");

        s.route(r -> {
            State.Account a = r.me();
            st.readMark.put(a.uid, activity(st, a).size());
            return ok(null);
        }, "v5/qiyu520/setRead");

        s.route(r -> list(page(activity(st, r.me()), r.i(1, "cpi"))), "v5/qiyu520/momentActivity");

        // Publish: text plus uploaded photos (parts photo[]/img/file) or one video, or URLs from common/upload.
        s.route(r -> {
            State.Account a = r.me();
            String content = r.need("您要发送的动态", "content");
            State.Moment m = new State.Moment();
            m.id = st.nextMomentId();
            m.uid = a.uid;
            m.content = content;
            m.visibility = r.i(0, "visibility");
            for (Req.Part p : r.files) {
                String url = st.store("moment", p.filename, p.type, p.bytes);
                boolean video = (p.type != null && p.type.startsWith("video")) || p.filename.toLowerCase().endsWith(".mp4");
                if (video) m.video = url;
                else m.pics.add(url);
            }
            for (String u : r.s("pic_path", "images", "photos").split(",")) if (!u.trim().isEmpty()) m.pics.add(u.trim());
            if (!r.s("video_path", "video").isEmpty()) m.video = r.s("video_path", "video");
            if (!m.video.isEmpty() && !m.pics.isEmpty()) throw new Fail(400, "图片和视频不能同时发布");
            if (m.pics.size() > 9) throw new Fail(400, "最多上传9张图片");
            st.moments.add(0, m);
            award(a, 5);
            return ok("发布成功", Views.moment(st, m, a));
        }, "user/pubMoment", "app/pubMoment");

        s.route(r -> {
            r.me();
            if (r.files.isEmpty()) throw new Fail(400, "请选择文件");
            List<String> urls = new ArrayList<>();
            for (Req.Part p : r.files) urls.add(st.abs(st.store("upload", p.filename, p.type, p.bytes)));
            return ok(obj("url", urls.get(0), "path", urls.get(0), "urls", urls));
        }, "common/upload");

        // Network diagnosis upload: sign = md5(uid#md5(file)#timestamp).
        s.route(r -> {
            if (r.files.isEmpty()) throw new Fail(400, "请选择文件");
            Req.Part p = r.files.get(0);
            String uid = r.s("uid"), ts = r.s("timestamp");
            String want = md5((uid + "#" + md5(p.bytes) + "#" + ts).getBytes("UTF-8"));
            if (!want.equalsIgnoreCase(r.s("sign"))) throw new Fail(403, "签名错误");
            String url = st.abs(st.store("netenv", p.filename, p.type, p.bytes));
            st.reports.add(new State.Note(r.i(0, "uid"), "netenv", url, "", ""));
            return ok("上传成功", obj("url", url));
        }, "common/unetenv");
    }

    /** Moments the viewer may see, filtered by the request (owner, topic), newest or hottest first. */
    static List<State.Moment> visible(State st, Req r, State.Account viewer) {
        int owner = r.i(0, "muid");
        String topic = r.s("topic_name");
        List<State.Moment> out = new ArrayList<>();
        for (State.Moment m : st.moments) {
            boolean mine = viewer != null && viewer.uid == m.uid;
            if (owner > 0 && m.uid != owner) continue;
            if (viewer != null && viewer.blacklist.contains(m.uid)) continue;
            if (m.visibility == 1 && !mine) continue;
            if (m.visibility == 2 && !mine && (viewer == null || !viewer.follows.contains(m.uid))) continue;
            if (!topic.isEmpty() && !m.content.contains(topic)) continue;
            out.add(m);
        }
        Comparator<State.Moment> newest = (x, y) -> Long.compare(y.time, x.time) != 0 ? Long.compare(y.time, x.time) : y.id - x.id;
        if ("hot".equals(r.s("from_type", "topic_sort"))) {
            out.sort(Comparator.comparingInt((State.Moment m) -> -Views.heat(m)).thenComparing(newest));
        } else {
            out.sort(newest);
        }
        return out;
    }

    /** Experience for activity; the level follows it. */
    static void award(State.Account a, int exp) {
        if (a == null) return;
        a.exp += exp;
        a.level = State.levelOf(a.exp);
    }

    static Map<String, Object> comment(State st, State.Account a, String content) {
        return obj("id", String.valueOf(st.nextCommentId()), "uid", String.valueOf(a.uid), "nickname", a.nickname,
                "avatar", st.abs(a.avatar), "content", content, "time", String.valueOf(System.currentTimeMillis() / 1000),
                "like_num", 0, "likes", new ArrayList<>(), "replies", new ArrayList<>());
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> replies(Map<String, Object> c) {
        return (List<Map<String, Object>>) c.get("replies");
    }

    static Map<String, Object> findComment(State st, String id) {
        for (State.Moment m : st.moments) for (Map<String, Object> c : m.comments) if (id.equals(c.get("id"))) return c;
        throw new Fail(404, "评论不存在");
    }

    /** Page cpi (from 1) of a list, PAGE items each. */
    static <T> List<T> page(List<T> all, int cpi) {
        int from = Math.min(all.size(), Math.max(0, cpi - 1) * PAGE);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE)));
    }

    static List<Map<String, Object>> activity(State st, State.Account a) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (State.Moment m : st.moments) {
            if (m.uid != a.uid) continue;
            for (int uid : m.likes) {
                State.Account o = st.accounts.get(uid);
                if (uid != a.uid && o != null) out.add(obj("type", "like", "authid", String.valueOf(m.id), "uid", String.valueOf(uid),
                        "nickname", o.nickname, "avatar", st.abs(o.avatar), "content", m.content));
            }
            for (Map<String, Object> c : m.comments) {
                if (!String.valueOf(a.uid).equals(c.get("uid"))) {
                    Map<String, Object> e = obj("type", "comment", "authid", String.valueOf(m.id));
                    e.putAll(c);
                    out.add(e);
                }
            }
        }
        return out;
    }

    static String md5(byte[] b) throws Exception {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(b)));
    }
}
