package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;

import static stub.server.MainServer.obj;
import static stub.server.Store.arr;
import static stub.server.Store.get;

/** The kiosk's api/bigScreen calls (api-endpoints.md §3.11): card login, then {code,msg,data} answers for the card's member. */
public class BigScreenModule implements MainServer.Module {
    static JsonObject ok(Object data) {
        return obj("code", "200", "msg", "成功", "data", data);
    }

    static JsonObject no(String msg) {
        return obj("code", "500", "msg", msg, "data", null);
    }

    static long day(String date) {
        return LocalDate.parse(date.substring(0, 10)).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** Charges (or refunds, when negative) a card; false when the balance is short. */
    static boolean charge(JsonObject card, double amount) {
        if (card == null || card.get("balance").getAsDouble() < amount) return false;
        card.addProperty("balance", card.get("balance").getAsDouble() - amount);
        return true;
    }

    /** An activity as the kiosk reads it: status (open until finished) and type as text. */
    static JsonObject kioskActivity(JsonObject a) {
        JsonObject x = a.deepCopy();
        x.addProperty("activityStatus", "Finished".equals(get(a, "activityStatus.key")) ? "Finished" : "RegistrationOpen");
        x.addProperty("activityType", get(a, "activityType.value"));
        return x;
    }

    /** Portions of a dish ordered for a day (cancelled orders aside). */
    static int sold(Store st, String pkDish, long date) {
        int n = 0;
        for (JsonObject rec : st.filter("meals", x -> !x.get("cancelBuy").getAsBoolean() && x.get("date").getAsLong() == date))
            for (JsonElement it : rec.getAsJsonArray("detailsList"))
                if (pkDish.equals(get(it.getAsJsonObject(), "pkDish"))) n += it.getAsJsonObject().get("count").getAsInt();
        return n;
    }

    /** The menus of the days from..to: the week's menus repeat by weekday, each dish with its stock left that day. */
    static JsonArray menus(Store st, LocalDate from, LocalDate to) {
        JsonArray out = new JsonArray();
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            long date = day(d.toString());
            for (JsonObject m : st.where("menus", "week", d.getDayOfWeek().getValue())) {
                String kind = m.get("kind").getAsString();
                JsonArray dishes = new JsonArray();
                for (JsonElement pk : m.getAsJsonArray("dishes")) {
                    JsonObject dish = st.one("dishes", "pkDish", pk.getAsString()).deepCopy();
                    dish.addProperty("stockToLeave", dish.get("stock").getAsInt() - sold(st, pk.getAsString(), date));
                    // one entry per day, meal and dish
                    dish.addProperty("uuid", date + "-" + kind + "-" + pk.getAsString());
                    dishes.add(dish);
                }
                out.add(obj("pkDishMenu", m.get("pkDishMenu").getAsLong() * 100000 + d.getDayOfYear(), "menuDate", date, "week", String.valueOf(d.getDayOfWeek().getValue()),
                        "menuStatus", MainServer.en(kind, m.get("kindName").getAsString()), "dishes", dishes));
            }
        }
        return out;
    }

    /**
     * Orders dishes ({name, count, date, price, pkDish, dineWay, dishTypeName}) for a member, paid from the card:
     * one record a day and meal, each dish within its stock of that day.
     */
    static JsonObject orderMeal(Store st, String pkMember, JsonArray dishViews) {
        JsonObject card = st.one("cards", "memberId", pkMember);
        double total = 0;
        java.util.Map<String, JsonObject> records = new java.util.LinkedHashMap<>();
        for (JsonElement e : dishViews) {
            JsonObject d = e.getAsJsonObject();
            int n = d.get("count").getAsInt();
            if (n <= 0) continue;
            long date = d.get("date").getAsLong();
            JsonObject dish = st.one("dishes", "pkDish", get(d, "pkDish"));
            if (dish == null || n > dish.get("stock").getAsInt() - sold(st, get(d, "pkDish"), date)) return no(get(d, "name") + "库存不足");
            double price = d.get("price").getAsDouble() * n;
            total += price;
            JsonObject rec = records.computeIfAbsent(date + "/" + get(d, "dishTypeName"), k -> obj("pkMember", pkMember, "date", date,
                    "price", 0.0, "isTakeOut", !"EatIn".equals(get(d, "dineWay")), "menuStatus", get(d, "dishTypeName"), "cancelBuy", false, "detailsList", new JsonArray()));
            rec.addProperty("price", rec.get("price").getAsDouble() + price);
            rec.getAsJsonArray("detailsList").add(obj("name", d.get("name"), "count", n, "pkDish", d.get("pkDish")));
        }
        if (records.isEmpty()) return no("请选择菜品");
        if (!charge(card, total)) return no("一卡通余额不足");
        long now = System.currentTimeMillis();
        for (JsonObject rec : records.values()) {
            long date = rec.get("date").getAsLong();
            rec.addProperty("createTime", now);
            rec.addProperty("cancelTime", date - 6 * 3600000L);
            rec.addProperty("cancelTimeIsHide", now > date - 6 * 3600000L);
            st.add("meals", "pkMealRecord", rec);
        }
        return obj("code", "200", "msg", "订餐成功，余额" + card.get("balance").getAsDouble() + "元");
    }

    static JsonObject booking(Store st, String pkSeat, long reserveDay, String time) {
        for (JsonObject x : st.where("seatReserves", "pkSeat", pkSeat))
            if (!x.has("deleted") && x.get("reserveDay").getAsLong() == reserveDay && time.equals(get(x, "reserveTime"))) return x;
        return null;
    }

    @Override
    public void register(MainServer s) {
        Store st = s.store;
        for (String o : new String[]{"api/bigscreen/", "api/bigScreen/", "api/api/bigScreen/"}) s.open(o);
        // the kiosk reads the card member's health reports too
        s.open("api/phyexamreport/queryallphyexamreportbypkmember");
        s.open("api/cancercuestionnaire/get");
        s.on("api/bigscreen/login", r -> {
            JsonObject c = st.one("cards", "memberNumer", r.s("memberNumer"));
            if (c == null) return no("卡号不存在");
            JsonObject d = c.deepCopy();
            d.addProperty("serverUrl", r.url(""));
            return ok(d);
        });
        s.on("api/bigScreen/getBanners", r -> ok(arr(st.where("banners", "pageType", r.s("pageType")))));
        s.on("api/bigScreen/getVersion", r -> ok(AppApiModule.version(st, r, r.s("msgType"))));

        // daily activities: one signed-in activity at a time
        s.on("api/api/bigScreen/getCommonActivityTimeLimitNum", r -> {
            JsonObject in = st.one("comSigns", "pkMember", r.s("pkMember"));
            return ok(obj("nowDate", System.currentTimeMillis(), "signTime", in == null ? null : in.get("signTime"),
                    "timeLimitNum", st.all("settings").get(0).get("timeLimitNum")));
        });
        s.on("api/bigScreen/activitySignInSignOut", r -> {
            JsonObject in = st.one("comSigns", "pkMember", r.s("pkMember"));
            if ("SignIn".equals(r.s("signStatus"))) {
                if (in != null) return no("请先签退当前活动");
                st.add("comSigns", null, obj("pkMember", r.s("pkMember"), "pkComActivity", r.s("pkComActivity"), "signTime", System.currentTimeMillis()));
                return obj("code", "200", "msg", "签到成功");
            }
            if (in == null) return no("未签到");
            st.all("comSigns").remove(in);
            st.add("comSignLog", null, obj("pkMember", r.s("pkMember"), "pkComActivity", in.get("pkComActivity"), "signTime", in.get("signTime"), "outTime", System.currentTimeMillis()));
            return obj("code", "200", "msg", "签退成功");
        });
        s.on("api/bigscreen/api/bigScreen/activityQuery", r -> {
            JsonObject in = st.one("comSigns", "pkMember", r.s("pkMember"));
            JsonArray a = new JsonArray();
            for (JsonObject c : st.where("comActivities", "pkOrganization", r.s("pkOrganization"))) {
                JsonObject x = c.deepCopy();
                x.addProperty("signStatus", in != null && get(c, "pkComActivity").equals(get(in, "pkComActivity")) ? "SignIn" : "SignOut");
                a.add(x);
            }
            return ok(a);
        });

        // dining: the week's menus repeat by weekday; stock lowers with orders of that day
        s.on("api/bigScreen/queryCateMenu", r -> ok(menus(st, LocalDate.parse(r.s("searchStartDate").substring(0, 10)), LocalDate.parse(r.s("searchEndDate").substring(0, 10)))));
        s.on("api/bigScreen/orderMeal", r -> orderMeal(st, r.s("pkMember"), r.json.getAsJsonArray("dishViews")));
        s.on("api/bigScreen/cancelOrderMeal", r -> {
            JsonObject m = st.one("meals", "pkMealRecord", r.s("pkMealRecord"));
            if (m == null || m.get("cancelBuy").getAsBoolean()) return no("订单不存在或已取消");
            charge(st.one("cards", "memberId", get(m, "pkMember")), -m.get("price").getAsDouble());
            m.addProperty("cancelBuy", true);
            return obj("code", "200", "msg", "取消成功");
        });
        // the kiosk's lists show states as text
        s.on("api/bigScreen/getMyOrderMealList", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject m : st.where("meals", "pkMember", r.s("pkMember"))) {
                JsonObject x = m.deepCopy();
                boolean cancelled = m.get("cancelBuy").getAsBoolean();
                x.addProperty("isTakeOut", cancelled ? "已取消" : "未取餐");
                x.addProperty("cancelBuy", cancelled ? "已取消" : "未取消");
                a.add(x);
            }
            return ok(a);
        });
        s.on("api/bigScreen/getMemberTimecoinAccountStatement", r -> ok(arr(st.where("timecoinFlows", "pkMember", r.s("pkMember")))));

        // chess and mahjong seats: one booking per seat, day and half-day
        s.on("api/bigScreen/chessQuery", r -> ok(arr(st.where("chess", "pkOrganization", r.s("pkOrganization")))));
        s.on("api/bigScreen/chessReserveQuery", r -> {
            JsonObject c = st.one("chess", "pkChess", r.s("pkChess"));
            if (c == null) return no("棋牌室不存在");
            // the coming week's days with a free seat, each with the seats' free half-days; the balance of the member asked for
            JsonObject card = st.one("cards", "memberId", r.s("pkMember"));
            JsonArray days = new JsonArray();
            for (LocalDate d = LocalDate.now(); d.isBefore(LocalDate.now().plusDays(7)); d = d.plusDays(1)) {
                JsonArray seats = new JsonArray();
                for (JsonElement e : c.getAsJsonArray("seats")) {
                    JsonArray free = new JsonArray();
                    for (String t : new String[]{"am", "pm"})
                        if (booking(st, get(e.getAsJsonObject(), "seat"), day(d.toString()), t) == null) free.add(t);
                    // a seat booked both half-days is not offered that day
                    if (free.size() == 0) continue;
                    JsonObject seat = e.getAsJsonObject().deepCopy();
                    seat.add("seatTime", free);
                    seats.add(seat);
                }
                if (seats.size() == 0) continue;
                days.add(obj("name", c.get("theme"), "reserveDay", d.toString(),
                        "balance", card == null ? null : card.get("balance"), "seatList", seats));
            }
            return ok(days);
        });
        s.on("api/bigScreen/chessReserveSave", r -> {
            JsonObject c = st.one("chess", "pkChess", r.s("pkChess")), card = st.one("cards", "memberId", r.s("pkMember"));
            if (c == null || card == null) return no("参数错误");
            long reserveDay = day(r.s("reserveDay"));
            if (booking(st, r.s("pkSeat"), reserveDay, r.s("reserveTime")) != null) return no("该座位已被预约");
            double price = c.get("am".equals(r.s("reserveTime")) ? "amPrice" : "pmPrice").getAsDouble();
            if (!charge(card, price)) return no("一卡通余额不足");
            String seatName = null;
            for (JsonElement e : c.getAsJsonArray("seats")) if (r.s("pkSeat").equals(get(e.getAsJsonObject(), "seat"))) seatName = get(e.getAsJsonObject(), "seatName");
            long now = System.currentTimeMillis();
            st.add("seatReserves", "pkSeatReserve", obj("pkMember", card.get("memberId"), "name", card.get("name"), "memberNumber", card.get("memberNumer"),
                    "pkChess", c.get("pkChess"), "theme", c.get("theme"), "pkSeat", Req.val(r.s("pkSeat")), "seatName", seatName, "reserveDay", reserveDay,
                    "reserveTime", r.s("reserveTime"), "reserveMoney", price, "createDt", now, "cancelTime", reserveDay - 6 * 3600000L,
                    "cancelTimeIsHide", now > reserveDay - 6 * 3600000L));
            return ok(obj("balance", card.get("balance"), "timeDollar", c.get("timeDollar")));
        });
        s.on("api/bigScreen/getMemberSeatReserveList", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject x : st.filter("seatReserves", x -> r.s("pkMember", "").equals(get(x, "pkMember")))) {
                JsonObject o = x.deepCopy();
                o.addProperty("deleted", x.has("deleted") ? "已退订" : "已预约");
                a.add(o);
            }
            return ok(a);
        });
        s.on("api/bigScreen/ytjSeatReturn", r -> {
            JsonObject x = st.one("seatReserves", "pkSeatReserve", r.s("pkSeatReserve"));
            if (x == null || x.has("deleted")) return no("预约不存在");
            x.addProperty("deleted", r.s("deleted", "DeletedByCommunityApp"));
            charge(st.one("cards", "memberId", get(x, "pkMember")), -x.get("reserveMoney").getAsDouble());
            return obj("code", "200", "msg", "退订成功");
        });

        // physiotherapy: an attendant serves one booking at a time
        s.on("api/bigscreen/physiotherapy/getPhysiotherapyServiceItem", r -> ok(arr(st.where("physioItems", "pkOrganization", r.s("pkOrganization")))));
        s.on("api/bigscreen/physiotherapy/getPhysiotherapyAttendantList", r -> ok(arr(st.where("attendants", "pkOrganization", r.s("pkOrganization")))));
        s.on("api/bigscreen/physiotherapy/addReservationService", r -> {
            JsonObject item = st.one("physioItems", "pkServiceType", r.s("pkServiceType")), att = st.one("attendants", "pkAttendant", r.s("pkAttendant"));
            JsonObject card = st.one("cards", "memberId", r.s("pkMember"));
            if (item == null || att == null || card == null) return no("参数错误");
            long from = Long.parseLong(r.s("reservationStartTime")), to = Long.parseLong(r.s("reservationEndTime"));
            for (JsonObject x : st.where("reservations", "pkAttendant", r.s("pkAttendant")))
                if ("Reserved".equals(get(x, "status")) && from < x.get("reservationEndTime").getAsLong() && to > x.get("reservationStartTime").getAsLong())
                    return no("该时段已被预约");
            if (!charge(card, item.get("price").getAsDouble())) return no("一卡通余额不足");
            long now = System.currentTimeMillis();
            st.add("reservations", "pkReservationService", obj("pkMember", card.get("memberId"), "pkAttendant", att.get("pkAttendant"),
                    "serviceItem", item.get("name"), "attendant", att.get("name"), "paymentAmount", item.get("price"), "reservationStartTime", from,
                    "reservationEndTime", to, "createTime", now, "status", "Reserved", "cancelTime", from - 6 * 3600000L, "cancelTimeIsHide", now > from - 6 * 3600000L));
            return ok(obj("timecoin", item.get("timecoin")));
        });
        s.on("api/bigscreen/physiotherapy/getMemberReservationServiceList", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject x : st.where("reservations", "pkMember", r.s("pkMember"))) {
                JsonObject o = x.deepCopy();
                o.addProperty("status", "Reserved".equals(get(x, "status")) ? "已预约" : "已取消");
                a.add(o);
            }
            return ok(a);
        });
        s.on("api/bigscreen/physiotherapy/cancelReservationService", r -> {
            JsonObject x = st.one("reservations", "pkReservationService", r.s("pkReservationService"));
            if (x == null || !"Reserved".equals(get(x, "status"))) return no("预约不存在");
            x.addProperty("status", r.s("status", "CancelByCommunityApp"));
            charge(st.one("cards", "memberId", get(x, "pkMember")), -x.get("paymentAmount").getAsDouble());
            return obj("code", "200", "msg", "取消成功");
        });

        // theme activities (the activities table)
        s.on("api/bigscreen/themeActivity/getThemeActivityList", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject x : st.where("activities", "pkOrganization", r.s("pkOrganization"))) a.add(kioskActivity(x));
            return ok(a);
        });
        s.on("api/bigscreen/themeActivity/getThemeActivityDetails", r -> {
            JsonObject a = st.one("activities", "pkActivity", r.s("pkActivity"));
            return a == null ? no("活动不存在") : ok(kioskActivity(a));
        });
        s.on("api/bigscreen/themeActivity/saveSignUp", r -> {
            JsonObject a = st.one("activities", "pkActivity", r.s("pkActivity"));
            if (a == null || "Finished".equals(get(a, "activityStatus.key"))) return no("活动已结束");
            List<JsonObject> mine = st.where("themeSignups", "pkMember", r.s("pkMember"));
            for (JsonObject x : mine) if (r.s("pkActivity").equals(get(x, "pkActivity"))) return no("您已报名该活动");
            if (a.get("activityNumber").getAsInt() >= a.get("mostActivityNumber").getAsInt()) return no("报名人数已满");
            a.addProperty("activityNumber", a.get("activityNumber").getAsInt() + 1);
            st.add("themeSignups", "pkActivitySignUp", obj("pkActivity", a.get("pkActivity"), "pkMember", Req.val(r.s("pkMember")),
                    "pkServicePoint", r.s("pkServicePoint"), "showAppraise", true));
            return obj("code", "200", "msg", "报名成功");
        });
        s.on("api/bigscreen/themeActivity/getMyThemeActivityList", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject x : st.where("themeSignups", "pkMember", r.s("pkMember"))) {
                JsonObject o = kioskActivity(st.one("activities", "pkActivity", get(x, "pkActivity")));
                for (String k : x.keySet()) o.add(k, x.get(k));
                a.add(o);
            }
            return ok(a);
        });
        s.on("api/bigscreen/themeActivity/appraise", r -> {
            JsonObject x = st.one("themeSignups", "pkActivitySignUp", r.s("pkActivitySignUp"));
            if (x == null || !x.get("showAppraise").getAsBoolean()) return no("不可评价");
            r.update(x, "appraiseGrade", "appraiseRemarks");
            x.addProperty("showAppraise", false);
            return obj("code", "200", "msg", "评价成功");
        });
    }
}
