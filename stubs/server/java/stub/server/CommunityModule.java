package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stub.server.MainServer.obj;

/**
 * The community server of the circle (api-endpoints.md §5, https://www.community.example/O_Communities/v1/...):
 * users, circles and their members, posts, and the OSS STS call, on the seed's tables "lyqUsers" {userId, code,
 * name, sex, userPhoto}, "lyqCircles" {id, name, intro, mainImg, createTime, members[userId]} and "lyqPosts" {id,
 * circleId, userId, title, content, mainImg, releaseTime}. Replies {code, message, data}: 0 is success (as
 * lyqlibrary's HttpUtils.checkCode takes it). token = the user's id (pkMember).
 */
public class CommunityModule implements MainServer.Module {
    static final String HOST = "www.community.example";
    static final Pattern POST = Pattern.compile("invitation/(circle/|del/)?([^/]+)\\.ihtml");

    static JsonObject ok(Object data) {
        return obj("code", 0, "message", "成功", "data", data);
    }

    static JsonObject fail(String message) {
        return obj("code", 1, "message", message);
    }

    @Override
    public void register(MainServer s) {
        Store st = s.store;
        HostFront.hosts.put(HOST, ex -> {
            JsonObject out;
            try {
                Req r = new Req(ex, HostFront.path(ex));
                out = answer(st, r, r.path.replaceFirst("^O_Communities/v1/", ""));
            } catch (Exception e) {
                e.printStackTrace();
                out = obj("code", 500, "message", String.valueOf(e));
            }
            MainServer.send(ex, 200, "application/json;charset=UTF-8", MainServer.GSON.toJson(out));
        });
        // the app's profile sync reaches the same service on the main server's host, whose clients read 200 as success
        s.open("O_Communities/");
        s.on("O_Communities/v1/user/edit.ihtml", r -> {
            JsonObject out = answer(st, r, "user/edit.ihtml");
            if (out.get("code").getAsInt() == 0) out.addProperty("code", 200);
            return out;
        });
    }

    static JsonObject answer(Store st, Req r, String path) {
        String token = r.s("token");
        if (path.equals("user/addUser.ihtml")) {
            if (r.s("userId", null) == null) return fail("缺少userId");
            JsonObject u = st.one("lyqUsers", "userId", r.s("userId"));
            if (u == null) u = st.add("lyqUsers", null, obj("userId", r.s("userId")));
            for (String k : new String[]{"code", "name", "sex", "userPhoto"}) u.addProperty(k, r.s(k, ""));
            return ok(null);
        }
        JsonObject me = st.one("lyqUsers", "userId", token);
        if (me == null) return obj("code", 2, "message", "用户不存在，请重新进入老友圈");
        int page = r.i("pageNum", 1) - 1, size = r.i("pageSize", 15);
        switch (path) {
            case "user/edit.ihtml":
                for (String[] k : new String[][]{{"nickName", "name"}, {"sex", "sex"}, {"imageUrl", "userPhoto"}})
                    if (r.s(k[0]) != null) me.addProperty(k[1], r.s(k[0]));
                return ok(null);
            case "circle/list.ihtml": {
                int cat = r.i("category", 4);
                List<JsonObject> rows = st.filter("lyqCircles", c -> cat == 4 || member(c, token) == (cat != 3));
                JsonArray out = new JsonArray();
                for (JsonElement c : Store.page(rows, page, size)) {
                    JsonObject o = c.getAsJsonObject().deepCopy();
                    o.remove("members");
                    out.add(o);
                }
                return ok(out);
            }
            case "circle/join.ihtml":
            case "circle/exit.ihtml": {
                JsonObject c = st.one("lyqCircles", "id", r.s("circleId"));
                if (c == null) return fail("圈子不存在");
                boolean join = path.startsWith("circle/join");
                if (member(c, token) == join) return fail(join ? "已加入该圈子" : "未加入该圈子");
                if (join) c.getAsJsonArray("members").add(token);
                else c.getAsJsonArray("members").remove(new JsonPrimitive(token));
                return ok(null);
            }
            case "invitation/list.ihtml":
                return ok(posts(st, token, st.all("lyqPosts"), page, size));
            case "invitation/my.ihtml":
                return ok(posts(st, token, st.where("lyqPosts", "userId", token), page, size));
            case "invitation/send.ihtml": {
                if (r.s("title", null) == null) return fail("请输入标题");
                if (st.one("lyqCircles", "id", r.s("circleId")) == null) return fail("圈子不存在");
                st.add("lyqPosts", null, obj("id", UUID.randomUUID().toString().replace("-", ""), "circleId", r.s("circleId"),
                        "userId", token, "title", r.s("title"), "content", r.s("content", ""), "mainImg", r.s("img", ""),
                        "releaseTime", System.currentTimeMillis()));
                return ok(null);
            }
            case "ali/getOssSTS.ihtml":
                return ok(OssModule.issue(st, token));
        }
        Matcher m = POST.matcher(path);
        if (!m.matches()) return obj("code", 404, "message", "没有接口 " + path);
        if ("circle/".equals(m.group(1)))
            return ok(posts(st, token, st.where("lyqPosts", "circleId", m.group(2)), page, size));
        JsonObject p = st.one("lyqPosts", "id", m.group(2));
        if (m.group(1) == null) return ok(p == null ? null : post(st, token, p));
        if (p == null) return fail("帖子不存在");
        if (!token.equals(Store.get(p, "userId"))) return fail("只能删除自己的帖子");
        st.all("lyqPosts").remove(p);
        return ok(null);
    }

    static boolean member(JsonObject circle, String userId) {
        return circle.getAsJsonArray("members").contains(new JsonPrimitive(userId));
    }

    /** Posts newest first, a page of them as the app shows them. */
    static JsonArray posts(Store st, String token, List<JsonObject> rows, int page, int size) {
        List<JsonObject> sorted = new ArrayList<>(rows);
        sorted.sort((a, b) -> Long.compare(b.get("releaseTime").getAsLong(), a.get("releaseTime").getAsLong()));
        JsonArray out = new JsonArray();
        for (JsonElement p : Store.page(sorted, page, size)) out.add(post(st, token, p.getAsJsonObject()));
        return out;
    }

    /** A post with its author's name and picture (imageUrl), ownRelease "1" for the asker's own. */
    static JsonObject post(Store st, String token, JsonObject p) {
        JsonObject o = p.deepCopy(), u = st.one("lyqUsers", "userId", Store.get(p, "userId"));
        o.addProperty("name", u == null ? "" : Store.get(u, "name"));
        o.addProperty("imageUrl", u == null ? "" : Store.get(u, "userPhoto"));
        o.addProperty("ownRelease", token.equals(Store.get(p, "userId")) ? "1" : "0");
        return o;
    }
}
