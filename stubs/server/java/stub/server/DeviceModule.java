package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import static stub.server.LibraryModule.fail;
import static stub.server.LibraryModule.mine;
import static stub.server.LibraryModule.msg;
import static stub.server.MainServer.en;
import static stub.server.MainServer.obj;
import static stub.server.Store.arr;
import static stub.server.Store.get;

/**
 * The device endpoints of com.library.secretary (api-endpoints.md §4.7): assistants, watches, smart monitors and
 * their buttons, photo frames. Devices come from the seed table "devices"; bindings ("deviceMembers"), reminders,
 * SOS records ("messageFlows") and locations are stored per device and user. A device stand-in reports by POSTing
 * to the paths the app reads: {uid}/location (latitude, longitude, radius, steps) and api/messageflow/querybymemdvc
 * (uid, type Sos|Remind, content, sosAddress; a paired button's go to its camera); these two take no session.
 */
public class DeviceModule implements MainServer.Module {
    static JsonObject device(Store st, String uid) {
        JsonObject d = st.one("devices", "uid", uid);
        if (d == null) throw fail("设备不存在");
        return d;
    }

    /** The user's binding of a device (by pkMemberDeviceMember or uid). */
    static JsonObject binding(Store st, Req r, String path, String v) {
        for (JsonObject b : st.where("deviceMembers", path, v)) if (mine(r, b)) return b;
        throw fail("设备未绑定");
    }

    static JsonObject bind(Store st, Req r, JsonObject d, String pkMember, String number) {
        JsonObject m = st.one("members", "pkMemberPool", pkMember);
        if (m == null || !mine(r, m)) throw fail("请选择绑定的家人");
        for (JsonObject b : st.where("deviceMembers", "uid", get(d, "uid")))
            if (!mine(r, b)) throw fail("该设备已被绑定");
            else {
                b.add("member", obj("pkMember", m.get("pkMemberPool"), "personalInfo", obj("name", m.get("name"))));
                return b;
            }
        return st.add("deviceMembers", "pkMemberDeviceMember", obj("pkUser", r.user.get("pkUser"), "uid", d.get("uid"), "alias", d.get("name"),
                "number", number, "remindNumber", 0, "targetSteps", "8000", "version", 0, "pkMember", m.get("pkMemberPool"),
                "member", obj("pkMember", m.get("pkMemberPool"), "personalInfo", obj("name", m.get("name")))));
    }

    static JsonObject view(Store st, JsonObject b) {
        JsonObject d = st.one("devices", "uid", get(b, "uid")), v = b.deepCopy();
        v.remove("pkUser");
        v.addProperty("remindNumber", st.where("reminds", "uid", get(b, "uid")).size());
        v.add("memberDevice", obj("pkMemberDevice", d.get("pkMemberDevice"), "uid", d.get("uid"), "name", d.get("name"), "deviceType", d.get("deviceType"),
                "sosPhone", d.get("sosPhone"), "helpPhone", d.get("helpPhone")));
        return v;
    }

    static JsonObject lastLocation(Store st, String uid) {
        List<JsonObject> l = st.where("locations", "uid", uid);
        return l.isEmpty() ? null : l.get(l.size() - 1);
    }

    @Override
    public void register(MainServer s) {
        Store st = s.store;
        for (JsonObject d : st.all("devices")) {
            s.open("api/memberdevice/assistant/" + get(d, "uid") + "/location");
            s.open("api/ztewatch/" + get(d, "uid") + "/location");
        }
        s.open("api/messageflow/querybymemdvc");
        // the seeded devices are on: their last reports came in as the stand-in started
        for (JsonObject l : st.all("locations")) l.addProperty("time", System.currentTimeMillis());

        s.on("api/memberdevice/querywithframe", r -> {
            JsonArray devs = new JsonArray(), frames = new JsonArray();
            // the first row is the 小壹秘书 header: the organisation's message desk
            devs.add(obj("memberDevice", obj("pkMemberDevice", r.user.get("pkOrganization"), "name", "小壹秘书", "deviceType", "Secretary")));
            for (JsonObject b : st.filter("deviceMembers", b -> mine(r, b))) devs.add(view(st, b));
            for (JsonObject f : st.filter("frameMembers", f -> mine(r, f) && f.get("bound").getAsBoolean())) frames.add(f);
            return obj("deviceMems", devs, "frameMems", frames);
        });
        // assistants
        s.on("api/assistant/{uid}/status", r -> msg(device(st, r.s("uid")).get("online").getAsBoolean() ? "Online" : "Offline"));
        s.on("POST api/memberdevice/{imei}/bind", r -> {
            JsonObject d = device(st, r.s("imei"));
            if (!r.s("deviceType", "Assistant").equals(get(d, "deviceType"))) throw fail("设备类型不符");
            bind(st, r, d, r.s("pkMember"), r.s("number"));
            return msg("bindSuccess");
        });
        s.on("POST api/memberdevice/{pk}/updatebind", r -> {
            JsonObject b = binding(st, r, "pkMemberDeviceMember", r.s("pk"));
            JsonObject m = st.one("members", "pkMemberPool", r.s("pkMember"));
            if (m == null || !mine(r, m)) throw fail("成员不存在");
            b.add("pkMember", m.get("pkMemberPool"));
            b.add("member", obj("pkMember", m.get("pkMemberPool"), "personalInfo", obj("name", m.get("name"))));
            return msg("success");
        });
        s.on("POST api/memberdevice/{uid}/unbind", r -> {
            st.all("deviceMembers").remove(binding(st, r, "uid", r.s("uid")));
            return msg("unbindSuccess");
        });
        s.on("POST api/memberdevice/{uid}/updatesimnumber", r -> {
            binding(st, r, "uid", r.s("uid")).addProperty("number", r.s("number"));
            return msg("success");
        });
        s.on("POST api/memberdevice/{uid}/updatealias", r -> {
            if (r.s("alias", "").isEmpty()) throw fail("名称不能为空");
            binding(st, r, "uid", r.s("uid")).addProperty("alias", r.s("alias"));
            return msg("success");
        });
        s.on("GET api/memberdevice/assistant/{uid}", r -> view(st, binding(st, r, "uid", r.s("uid"))));
        MainServer.Handler phones = r -> {
            binding(st, r, "uid", r.s("uid"));
            JsonObject d = device(st, r.s("uid"));
            String p = r.s("sosPhone", r.s("helpPhone"));
            if (p == null || !p.matches("[\\d,，-]+")) return obj("success", "false", "errorMsg", "号码格式不正确");
            r.update(d, "sosPhone", "helpPhone");
            return obj("success", "true", "errorMsg", "");
        };
        s.on("api/assistantbiz/setsos/{uid}", phones);
        s.on("api/assistantbiz/sethelp/{uid}", phones);
        // reminders
        s.on("GET api/memberdevice/assistant/{uid}/remindlist", r -> {
            binding(st, r, "uid", r.s("uid"));
            return arr(st.where("reminds", "uid", r.s("uid")));
        });
        s.on("POST api/memberdevice/assistant/{uid}/remind", r -> {
            binding(st, r, "uid", r.s("uid"));
            if (r.s("remindTime", "").isEmpty() || r.s("week", "").isEmpty()) throw fail("请设置提醒时间");
            JsonObject x = st.add("reminds", "pkMemberDeviceRemind", obj("uid", r.s("uid"), "title", r.s("title"), "week", r.s("week"),
                    "remindTime", Req.val(r.s("remindTime")), "openFlag", true, "url", null));
            if (!r.files.isEmpty())
                x.addProperty("url", LibraryModule.keep(st, "api/attachment/remind/" + get(x, "pkMemberDeviceRemind"), r.files.values().iterator().next()));
            return msg("success");
        });
        s.on("POST api/memberdevice/assistant/{pk}/updateremind", r -> {
            JsonObject x = st.one("reminds", "pkMemberDeviceRemind", r.s("pk"));
            if (x == null) throw fail("提醒不存在");
            binding(st, r, "uid", get(x, "uid"));
            if (r.s("remindTime") != null) x.add("remindTime", Req.val(r.s("remindTime")));
            r.update(x, "title", "week");
            return msg("success");
        });
        s.on("DELETE api/memberdevice/assistant/remind/{pk}", r -> {
            JsonObject x = st.one("reminds", "pkMemberDeviceRemind", r.s("pk"));
            if (x == null) throw fail("提醒不存在");
            binding(st, r, "uid", get(x, "uid"));
            st.all("reminds").remove(x);
            return msg("success");
        });
        s.on("GET api/memberdevice/assistant/remind/{pk}", r -> {
            JsonObject x = st.one("reminds", "pkMemberDeviceRemind", r.s("pk"));
            if (x == null) throw fail("提醒不存在");
            binding(st, r, "uid", get(x, "uid"));
            x.addProperty("openFlag", Boolean.parseBoolean(r.s("openFlag", "true")));
            return msg("success");
        });
        // locations: a device reports (POST, no session), the bound user reads
        MainServer.Handler location = r -> {
            String uid = r.s("uid");
            device(st, uid);
            if (r.method.equals("POST") && r.user == null) {
                st.add("locations", null, obj("uid", uid, "latitude", r.d("latitude", 0), "longitude", r.d("longitude", 0), "radius", r.s("radius", "50"),
                        "steps", r.s("steps", "0"), "time", System.currentTimeMillis()));
                device(st, uid).addProperty("online", true);
                return msg("success");
            }
            if (r.user == null) return MainServer.LOGIN_PAGE;
            binding(st, r, "uid", uid);
            JsonObject l = lastLocation(st, uid);
            if (l == null) throw fail("暂无位置信息");
            if (r.path.startsWith("api/ztewatch/")) return obj("latitude", l.get("latitude"), "longitude", l.get("longitude"), "date", l.get("time"));
            // the assistant's dashboard reads its time as yyyyMMddHHmm and the device's state
            JsonObject out = l.deepCopy();
            out.addProperty("time", java.time.format.DateTimeFormatter.ofPattern("yyyyMMddHHmm").format(
                    java.time.Instant.ofEpochMilli(l.get("time").getAsLong()).atZone(java.time.ZoneId.systemDefault())));
            out.addProperty("status", device(st, uid).get("online").getAsBoolean() ? "Online" : "Offline");
            return out;
        };
        s.on("api/memberdevice/assistant/{uid}/location", location);
        s.on("api/ztewatch/{uid}/location", location);
        s.on("POST api/memberdevice/assistant/{uid}/message", r -> {
            binding(st, r, "uid", r.s("uid"));
            if (r.files.isEmpty()) return obj("result", "saveFailure");
            long pk = st.next();
            st.add("deviceMessages", null, obj("uid", r.s("uid"), "createDate", System.currentTimeMillis(), "pkUser", r.user.get("pkUser"),
                    "url", LibraryModule.keep(st, "api/attachment/devicemessage/" + pk, r.files.values().iterator().next())));
            return obj("result", "saveSuccess");
        });
        s.on("api/location/assistant/querybydate", r -> {
            binding(st, r, "uid", r.s("uid"));
            long from = Long.parseLong(r.s("startTime", "0")), to = Long.parseLong(r.s("endTime", "" + Long.MAX_VALUE));
            JsonArray out = new JsonArray();
            java.util.Map<String, JsonObject> cells = new java.util.LinkedHashMap<>();
            for (JsonObject l : st.where("locations", "uid", r.s("uid"))) {
                long t = l.get("time").getAsLong();
                if (t < from || t > to) continue;
                double lat = Math.round(l.get("latitude").getAsDouble() * 1000) / 1000.0, lng = Math.round(l.get("longitude").getAsDouble() * 1000) / 1000.0;
                JsonObject c = cells.computeIfAbsent(lat + "," + lng, k -> obj("lat", lat, "lng", lng, "count", 0));
                c.addProperty("count", c.get("count").getAsInt() + 1);
            }
            cells.values().forEach(out::add);
            return out;
        });
        s.on("api/messageflow/querybymemdvc", r -> {
            if (r.method.equals("POST") && r.user == null) {
                JsonObject d = device(st, r.s("uid"));
                String uid = d.has("smartMonitor") ? get(d, "smartMonitor") : get(d, "uid");
                if (!r.s("type", "").matches("Sos|Remind")) throw fail("消息类型有误");
                st.add("messageFlows", null, obj("uid", uid, "from", d.get("uid"), "type", r.s("type"), "createDate", System.currentTimeMillis(),
                        "content", r.s("content", get(d, "name")), "sosRecord", obj("sosAddress", r.s("sosAddress"))));
                return msg("success");
            }
            if (r.user == null) return MainServer.LOGIN_PAGE;
            String uid = "SmartButton".equals(r.s("type")) ? null : get(binding(st, r, "pkMemberDeviceMember", r.s("pk")), "uid");
            if (uid == null) {
                JsonObject b = st.one("deviceAddresses", "pkMemberDeviceAddress", r.s("pk"));
                if (b == null || !mine(r, b)) throw fail("设备未绑定");
                uid = get(b, "memberDevice.uid");
            }
            List<JsonObject> l = st.where("messageFlows", "uid", uid);
            java.util.Collections.reverse(l);
            return arr(l);
        });
        s.on("api/memberlocation/querymemcurrentloc", r -> {
            // the member's park location card (on the park map, in a named room), else a bound device
            JsonObject m = st.one("members", "pkMemberPool", r.s("member"));
            JsonObject c = m == null || !mine(r, m) ? null : st.one("parkCards", "cardNumber", get(m, "cardNumber"));
            if (c != null) return obj("latitude", c.get("latitude"), "longitude", c.get("longitude"), "location", c.get("location"));
            for (JsonObject b : st.filter("deviceMembers", b -> mine(r, b) && r.s("member", "").equals(get(b, "pkMember")))) {
                JsonObject l = lastLocation(st, get(b, "uid"));
                if (l != null) return obj("latitude", l.get("latitude"), "longitude", l.get("longitude"), "location", get(b, "alias"));
            }
            throw fail("暂无位置信息");
        });
        s.on("api/record/querybymember", r -> {
            JsonArray recs = new JsonArray();
            String phone = null;
            for (JsonObject b : st.filter("deviceMembers", b -> mine(r, b) && r.s("member", "").equals(get(b, "pkMember")))) {
                JsonObject d = device(st, get(b, "uid"));
                phone = get(d, "sosPhone");
                for (JsonObject f : st.where("messageFlows", "uid", get(d, "uid")))
                    if ("Sos".equals(get(f, "type"))) recs.add(obj("cno", get(d, "uid"), "sosAddress", get(f, "sosRecord.sosAddress"), "date", f.get("createDate")));
            }
            return obj("date", LibraryModule.day(String.valueOf(System.currentTimeMillis())), "phone", phone, "records", recs);
        });
        s.open("assets/evvirio/mobile/app/smartmonitorhelp.html");
        s.on("assets/evvirio/mobile/app/smartmonitorhelp.html", r -> "<html><head><meta charset=\"utf-8\"><title>帮助</title></head><body>"
                + "<p>配对求助按钮：</p><p>1. 确认智护摄像头已通电并联网；</p><p>2. 打开配对页面后，按住求助按钮，等待摄像头找到它；</p>"
                + "<p>3. 找到的按钮出现在列表中，点击“绑定”并为按钮命名；</p><p>4. 绑定成功后，按下求助按钮即向家人发出求助。</p></body></html>");
        s.on("assets/evvirio/mobile/countstep/index.html", r -> {
            JsonObject b = binding(st, r, "pkMemberDeviceMember", r.s("pkMemberDeviceMember")), l = lastLocation(st, get(b, "uid"));
            return "<html><head><meta charset=\"utf-8\"><title>计步</title></head><body><p>" + get(b, "member.personalInfo.name") + "</p><p>今日步数 "
                    + (l == null ? "0" : get(l, "steps")) + " / 目标 " + get(b, "targetSteps") + "</p></body></html>";
        });
        // watches
        s.on("api/ztewatch/querywatch", r -> {
            JsonObject d = st.one("devices", "uid", r.s("uid"));
            if (d == null || !"ZTEGA360".equals(get(d, "deviceType"))) return obj("success", "false", "errorMsg", "设备不存在");
            if (!d.get("online").getAsBoolean()) return obj("success", "false", "errorMsg", "设备不在线");
            if (!st.filter("deviceMembers", b -> r.s("uid").equals(get(b, "uid")) && !mine(r, b)).isEmpty()) return obj("success", "false", "errorMsg", "该设备已被绑定");
            return obj("success", "true", "errorMsg", "");
        });
        s.on("api/ztewatch/savewatchwithmember", r -> {
            JsonObject d = device(st, r.s("uid"));
            JsonObject b = bind(st, r, d, r.s("member"), null);
            if (r.s("name") != null) b.addProperty("alias", r.s("name"));
            b.addProperty("version", b.get("version").getAsInt() + 1);
            return view(st, b);
        });
        s.on("api/ztewatch/savewatchwithsos", r -> {
            JsonObject b = binding(st, r, "pkMemberDeviceMember", r.s("pkMemberDeviceMember"));
            device(st, get(b, "uid")).addProperty("sosPhone", r.s("sosMobile"));
            return msg("success");
        });
        s.on("api/ztewatch/savewatchwithphone", r -> {
            JsonObject b = binding(st, r, "pkMemberDeviceMember", r.s("pkMemberDeviceMember"));
            r.update(device(st, get(b, "uid")), "userName1", "userName2", "userName3", "userName4");
            return msg("success");
        });
        s.on("api/ztewatch/{uid}/savedevice", r -> {
            if (r.s("name", "").isEmpty()) throw fail("名称不能为空");
            binding(st, r, "uid", r.s("uid")).addProperty("alias", r.s("name"));
            return msg("success");
        });
        s.on("api/ztewatch/unbind", r -> {
            st.all("deviceMembers").remove(binding(st, r, "pkMemberDeviceMember", r.s("pkMemberDeviceMember")));
            return msg("unbindSuccess");
        });
        s.on("api/zetwatch/appqueryone", r -> {
            JsonObject b = binding(st, r, "pkMemberDeviceMember", r.s("pkMemberDeviceMember")), d = device(st, get(b, "uid"));
            JsonObject m = st.one("members", "pkMemberPool", get(b, "pkMember"));
            return obj("memberDeviceMember", obj("pkMemberDeviceMember", b.get("pkMemberDeviceMember"), "member", obj("personalInfo",
                    obj("pkPersonalInfo", m == null ? null : m.get("pkPersonalInfo"), "name", m == null ? null : m.get("name"), "mobilePhone", m == null ? null : m.get("mobilePhone"),
                            "sex", en(get(m, "sex"), "Female".equals(get(m, "sex")) ? "女" : "男"), "version", 0))),
                    "zteWatch", obj("uid", d.get("uid"), "name", b.get("alias"), "sosMobile", d.get("sosPhone"),
                            "userName1", d.get("userName1"), "userName2", d.get("userName2"), "userName3", d.get("userName3"), "userName4", d.get("userName4")));
        });
        // smart monitors and buttons
        s.on("api/smartmonitor/{id}/savedevice", r -> {
            JsonObject d = device(st, r.s("id"));
            if (!"SmartMonitor".equals(get(d, "deviceType"))) throw fail("设备号不存在");
            return obj("pkMemberDevice", d.get("pkMemberDevice"));
        });
        s.on("GET api/memberddeviceaddress/querybindbyuser", r -> arr(st.filter("deviceAddresses", b -> mine(r, b) && "Bind".equals(get(b, "bindStatus.key")))));
        s.on("api/memberddeviceaddress/smartmonitor/bind/{pkContactAddress}", r -> {
            JsonObject d = st.one("devices", "pkMemberDevice", r.s("memberDevice"));
            JsonObject a = st.one("addresses", "pkContactAddress", r.s("pkContactAddress"));
            if (d == null || a == null || !mine(r, a)) throw fail("绑定失败");
            for (JsonObject b : st.where("deviceAddresses", "memberDevice.pkMemberDevice", get(d, "pkMemberDevice")))
                if ("Bind".equals(get(b, "bindStatus.key"))) throw fail("绑定失败,该设备已绑定地址");
            return st.add("deviceAddresses", "pkMemberDeviceAddress", obj("pkUser", r.user.get("pkUser"), "memberDevice", obj("pkMemberDevice", d.get("pkMemberDevice"),
                    "uid", d.get("uid"), "deviceType", d.get("deviceType"), "version", 0), "contactAddress", obj("pkContactAddress", a.get("pkContactAddress"), "version", 0),
                    "alias", r.s("alias", get(d, "name")), "bindStatus", en("Bind", "绑定"), "createDate", System.currentTimeMillis(), "unbindDate", null, "version", 0));
        });
        s.on("GET api/memberddeviceaddress/smartmonitor/{pk}/unbind", r -> {
            JsonObject b = st.one("deviceAddresses", "pkMemberDeviceAddress", r.s("pk"));
            if (b == null || !mine(r, b)) throw fail("设备未绑定");
            b.add("bindStatus", en("UnBind", "未绑定"));
            b.addProperty("unbindDate", System.currentTimeMillis());
            return b;
        });
        s.on("api/smartbutton/bind", r -> {
            // the pairing screen names the camera by its pkMemberDevice
            JsonObject d = device(st, r.s("uid"));
            JsonObject cam = st.one("devices", "pkMemberDevice", r.s("smartMonitor"));
            if (!"SmartButton".equals(get(d, "deviceType")) || cam == null || !"SmartMonitor".equals(get(cam, "deviceType"))) throw fail("设备不存在");
            d.add("smartMonitor", cam.get("uid"));
            if (r.s("name") != null) d.addProperty("name", r.s("name"));
            return msg("success");
        });
        // photo frames and video calls
        s.on("api/inteligentframe/{id}/bind", r -> {
            JsonObject d = device(st, r.s("id"));
            JsonObject m = st.one("members", "pkMemberPool", r.s("pkMember"));
            if (!"Frame".equals(get(d, "deviceType")) || m == null || !mine(r, m)) throw fail("绑定失败");
            if (!st.filter("frameMembers", f -> r.s("id").equals(get(f, "uid")) && f.get("bound").getAsBoolean()).isEmpty()) throw fail("该设备已被绑定");
            st.add("frameMembers", "pkFrameMember", obj("pkUser", r.user.get("pkUser"), "uid", d.get("uid"), "bound", true, "version", 0,
                    "member", obj("personalInfo", obj("pkPersonalInfo", get(m, "pkPersonalInfo"), "name", m.get("name")), "contacts", MainServer.json(
                            java.util.Collections.singletonList(obj("nickName", m.get("nickName")))))));
            return msg("bounddSuccess");
        });
        s.on("api/inteligentframe/unbound", r -> {
            JsonObject f = st.one("frameMembers", "pkFrameMember", r.s("pkFrameMember"));
            if (f == null || !mine(r, f)) throw fail("设备未绑定");
            f.addProperty("bound", Boolean.parseBoolean(r.s("bound", "false")));
            f.addProperty("version", f.get("version").getAsInt() + 1);
            return obj("bound", f.get("bound"));
        });
        s.on("api/videocallrecord/initcall", r -> {
            if (r.s("answerNumber", "").isEmpty()) throw fail("接听方不能为空");
            return obj("pkVideoCallRecord", st.add("videoCalls", "pkVideoCallRecord", r.obj("customerNumber", "answerNumber", "source", "callType", "organization"))
                    .get("pkVideoCallRecord"));
        });
    }
}
