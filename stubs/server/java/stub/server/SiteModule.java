package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stub.server.MainServer.obj;
import static stub.server.Store.get;

/**
 * The web pages of the app's own host (R.string SERVER_PATH, reached through stubs/server/hosts): the seed's
 * table "pages" {path, title, content} (the agreements), and the elder canteen (R.string DINING_BASE_PATH, dining/)
 * for the user of its H5 token (api/appOrganization/encodetoken): the coming week's menus to order from the card
 * (#/canteen, #/ordering) and the user's meals (#/history), as plain HTML that works without scripts.
 */
public class SiteModule implements MainServer.Module {
    static String html(String title, CharSequence body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + body + "</body></html>";
    }

    /** The user of a live H5 token. */
    static JsonObject user(Store st, Req r) {
        JsonObject t = st.one("tokens", "token", r.s("token"));
        if (t == null || Long.parseLong(get(t, "expiredAt")) < System.currentTimeMillis()) return null;
        return st.one("users", "phone", get(t, "userCode"));
    }

    @Override
    public void register(MainServer s) {
        Store st = s.store;
        for (JsonObject p : st.all("pages")) {
            s.open(get(p, "path"));
            s.on(get(p, "path"), r -> html(get(p, "title"), "<h3>" + get(p, "title") + "</h3>" + get(p, "content")));
        }
        s.open("dining/");
        s.on("dining/", r -> {
            JsonObject u = user(st, r);
            if (u == null) return html("长者饭堂", "<p>请先登录</p>");
            String member = get(u, "pkMember"), said = "";
            if (r.method.equals("POST")) {
                // fields "<date>-<meal>-<pkDish>" = portions, as the menu's uuids name them
                JsonArray dishes = new JsonArray();
                for (Map.Entry<String, String> e : r.p.entrySet()) {
                    String[] k = e.getKey().split("-");
                    if (k.length != 3 || r.i(e.getKey(), 0) <= 0) continue;
                    JsonObject dish = st.one("dishes", "pkDish", k[2]), menu = st.one("menus", "kind", k[1]);
                    if (dish == null || menu == null) continue;
                    dishes.add(obj("name", dish.get("name"), "count", r.i(e.getKey(), 0), "date", Long.parseLong(k[0]), "price", dish.get("price"),
                            "pkDish", dish.get("pkDish"), "dineWay", "EatIn", "dishTypeName", menu.get("kindName")));
                }
                said = "<p>" + get(BigScreenModule.orderMeal(st, member, dishes), "msg") + "</p>";
            }
            JsonObject org = st.one("organizations", "pkOrganization", r.s("pkOrganization", get(u, "pkOrganization")));
            StringBuilder b = new StringBuilder("<h3>" + (org == null ? "长者饭堂" : get(org, "name")) + "</h3>" + said + "<h4 id=\"/canteen\"><a id=\"/ordering\"></a>菜单</h4><form method=\"post\">");
            for (JsonElement e : BigScreenModule.menus(st, LocalDate.now(), LocalDate.now().plusDays(6))) {
                JsonObject m = e.getAsJsonObject();
                b.append("<p>").append(LibraryModule.day(get(m, "menuDate"))).append(' ').append(get(m, "menuStatus.value")).append("</p><ul>");
                for (JsonElement d : m.getAsJsonArray("dishes"))
                    b.append("<li>").append(get(d.getAsJsonObject(), "name")).append(" ￥").append(get(d.getAsJsonObject(), "price")).append(" 余").append(get(d.getAsJsonObject(), "stockToLeave"))
                            .append(" <input type=\"number\" min=\"0\" value=\"0\" name=\"").append(get(d.getAsJsonObject(), "uuid")).append("\"></li>");
                b.append("</ul>");
            }
            b.append("<button type=\"submit\">下单</button></form><h4 id=\"/history\">点餐记录</h4><ul>");
            List<JsonObject> meals = new ArrayList<>(st.where("meals", "pkMember", member));
            meals.sort(Comparator.comparingLong(m -> -m.get("date").getAsLong()));
            for (JsonObject m : meals) {
                b.append("<li>").append(LibraryModule.day(get(m, "date"))).append(' ').append(get(m, "menuStatus")).append(' ');
                for (JsonElement d : m.getAsJsonArray("detailsList")) b.append(get(d.getAsJsonObject(), "name")).append('×').append(get(d.getAsJsonObject(), "count")).append(' ');
                b.append('￥').append(get(m, "price")).append(m.get("cancelBuy").getAsBoolean() ? " 已取消" : "").append("</li>");
            }
            return html("长者饭堂", b.append("</ul>"));
        });
    }
}
