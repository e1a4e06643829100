package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

import static stub.server.MainServer.en;
import static stub.server.MainServer.obj;
import static stub.server.Store.arr;
import static stub.server.Store.get;

/**
 * The xUtils endpoints of com.library.secretary (api-endpoints.md §4.1–4.6, §4.8) except devices (DeviceModule):
 * user, members and addresses, services and orders, payment, health data, messages, activities, memorial, files.
 * Paths shared with the Retrofit client wrap the existing handler, so one handler answers both shapes.
 */
public class LibraryModule implements MainServer.Module {
    /** The grades of an evaluation and the words the order screens show. */
    static final java.util.Map<String, String> EVALUATIONS = new java.util.HashMap<>();

    static {
        EVALUATIONS.put("VerySatisfied", "很满意");
        EVALUATIONS.put("Satisfied", "满意");
        EVALUATIONS.put("General", "一般");
        EVALUATIONS.put("Disappointment", "不满意");
    }

    static JsonObject msg(String m) {
        return obj("msg", m);
    }

    static MainServer.Fail fail(String m) {
        return new MainServer.Fail(500, m);
    }

    static boolean mine(Req r, JsonObject row) {
        return r.u("pkUser").equals(get(row, "pkUser"));
    }

    /** A file part kept under its attachment path (served by GET api/attachment/...). */
    static String keep(Store st, String path, byte[] b) {
        st.all("files").removeIf(f -> path.equals(get(f, "path")));
        st.add("files", null, obj("path", path, "data", Base64.getEncoder().encodeToString(b)));
        return path;
    }

    static String sex(String s) {
        return s == null ? null : s.matches("Male|男|1") ? "Male" : s.matches("Female|女|2") ? "Female" : s;
    }

    static String day(String millis) {
        return millis != null && millis.matches("-?\\d{9,}") ? Instant.ofEpochMilli(Long.parseLong(millis)).atZone(ZoneId.systemDefault()).toLocalDate().toString() : millis;
    }

    /** A family member as the library screens read it (MemberBean, FamilyMemberModel, OrgMemberModel). */
    static JsonObject member(Store st, JsonObject m) {
        JsonObject a = st.one("addresses", "pkContactAddress", get(m, "pkContactAddress"));
        StringBuilder region = new StringBuilder();
        for (String k : new String[]{"province", "city", "county", "townStreet", "community"}) if (get(m, k) != null) region.append(get(m, k));
        return obj("pkMember", m.get("pkMemberPool"), "pkPersonalInfo", m.get("pkPersonalInfo"), "pkMemberContacts", m.get("pkMemberContacts"),
                "name", m.get("name"), "nickName", nick(get(m, "nickName")), "sex", "Female".equals(get(m, "sex")) ? "女" : "男", "age", m.get("age"),
                "birthday", m.get("birthday"), "idNumber", m.get("idNumber"), "phone", m.get("phone"), "height", m.get("height"),
                "address", a != null ? a.get("fullName") : region.toString(), "detailAddress", a != null ? a.get("detailAddress") : m.get("houseRegisterDetail"),
                "houseRegisterDetail", m.get("houseRegisterDetail"), "pkAddress", a == null ? 0 : a.get("pkContactAddress"),
                "code", a != null ? get(a, "community.code") : get(m, "communityId"), "memberVersion", 0, "personalVersion", 0, "cardNumber", m.get("cardNumber"));
    }

    /** A nickname as the old screens split it: "relation:;label", the relations they draw, else 亲友. */
    static String nick(String n) {
        return n == null || n.contains(":;") ? n : (n.matches("父亲|母亲|爷爷|奶奶") ? n : "亲友") + ":;" + n;
    }

    /** An order as the old screens' lists read its status: NoStart while unpaid, OnGoing once paid, NoEvaluate once served. */
    static JsonObject listed(JsonObject o) {
        JsonObject x = o.deepCopy(), pre = x.getAsJsonObject("preOrder");
        String k = get(pre, "status.key");
        pre.add("status", en("Unpaid".equals(k) ? "NoStart" : "NoStart".equals(k) ? "OnGoing" : "Evaluated".equals(k) ? "NoEvaluate" : k, get(pre, "status.value")));
        return x;
    }

    static JsonObject address(JsonObject a) {
        String code = null;
        // the screens keep address.code in an int: the deepest level whose code fits one
        for (String l : AppApiModule.LEVELS) if (get(a, l + ".code") != null && get(a, l + ".code").length() < 10) code = get(a, l + ".code");
        return obj("pkContactAddress", a.get("pkContactAddress"), "address", obj("code", code, "fullName", a.get("fullName")),
                "fullName", a.get("fullName"), "detailAddress", a.get("detailAddress"), "addressStatus", a.get("addressStatus"),
                "communityData", a.get("communityData"), "buildingNumber", null, "unitNumber", null, "doorNumber", null);
    }

    /** The answer to a GET of an attachment: the stored part, else a plain one-colour placeholder picture. */
    static Object file(Store st, Req r) throws IOException {
        JsonObject f = st.one("files", "path", r.path);
        byte[] b;
        if (f != null) b = Base64.getDecoder().decode(get(f, "data"));
        else {
            BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
            for (int i = 0; i < 64; i++) img.setRGB(i % 8, i / 8, 0x606060 | (r.path.hashCode() & 0x7f7f7f));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            b = out.toByteArray();
        }
        // MainServer sends text only: the bytes are written here and the exchange is done
        r.ex.getResponseHeaders().set("Content-Type", f == null ? "image/png" : "application/octet-stream");
        r.ex.sendResponseHeaders(200, b.length);
        try (OutputStream o = r.ex.getResponseBody()) {
            o.write(b);
        }
        throw new MainServer.Fail(200, "sent");
    }

    /** The library order view of a stored order (WaitPayModel and its kin). */
    static JsonObject order(Store st, Req r, String pk) {
        JsonObject o = st.one("orders", "preOrder.pkPreOrder", pk);
        if (o == null || !mine(r, o)) throw fail("订单不存在");
        return o;
    }

    static int cmpVersion(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.parseInt(i < x.length ? x[i].replaceAll("\\D", "0") : "0") - Integer.parseInt(i < y.length ? y[i].replaceAll("\\D", "0") : "0");
            if (d != 0) return d;
        }
        return 0;
    }

    @Override
    public void register(MainServer s) {
        Store st = s.store;
        s.open("api/attachment/");
        s.open("api/appnews/shareurl/");
        // the hub's news page (web views carry no session)
        s.open("assets/evvirio/mobile/news/");
        // read before login too (the registration agreement)
        s.open("api/messagemanagement/query");

        // user (§4.1)
        s.on("api/register/submit", r -> {
            JsonObject c = st.one("validateCodes", "phone", r.s("phone"));
            if (c == null || !get(c, "code").equals(r.s("validatecode"))) throw fail("验证码错误");
            if (r.s("password", "").isEmpty()) throw fail("密码不能为空");
            JsonObject u = st.one("users", "phone", r.s("phone"));
            if ("forget".equals(r.s("source"))) {
                if (u == null) throw fail("该手机号未注册");
                u.addProperty("password", r.s("password"));
                u.addProperty("fails", 0);
            } else {
                if (u != null) throw fail("该手机号已注册");
                long pk = st.next();
                st.add("users", null, obj("pkUser", pk, "phone", r.s("phone"), "password", r.s("password"), "type", "2", "pkMember", pk,
                        "pkMemberPool", pk, "pkPersonalInfo", pk, "pkOrganization", Req.val(r.s("pkOrg", "1053")),
                        "appView", obj("appName", r.s("phone"), "appSex", "Male", "appMobilePhone", r.s("phone"), "headerURL", "")));
            }
            st.all("validateCodes").remove(c);
            return msg("success");
        });
        s.on("api/user/changephone", r -> {
            JsonObject c = st.one("validateCodes", "phone", r.s("phone"));
            if (c == null || !get(c, "code").equals(r.s("validatecode"))) throw fail("验证码错误");
            if (st.one("users", "phone", r.s("phone")) != null) throw fail("该手机号已注册");
            r.user.addProperty("phone", r.s("phone"));
            r.user.getAsJsonObject("appView").addProperty("appMobilePhone", r.s("phone"));
            st.all("validateCodes").remove(c);
            return msg("修改成功!");
        });
        MainServer.Handler userUpdate = s.routes.get("api/commonuser/update");
        s.on("api/commonuser/update", r -> {
            if (r.s("phone") != null) r.user.getAsJsonObject("appView").addProperty("appMobilePhone", r.s("phone"));
            if (r.s("sex") != null) r.p.put("sex", sex(r.s("sex")));
            return userUpdate.handle(r);
        });
        s.on("api/appuser/upload", r -> {
            if (r.files.isEmpty()) throw fail("没有文件");
            String path = keep(st, "api/attachment/userphoto/" + r.u("pkUser"), r.files.values().iterator().next());
            r.user.getAsJsonObject("appView").addProperty("headerURL", path);
            return msg("上传成功!");
        });
        s.on("api/messagemanagement/query", r -> {
            JsonObject m = st.one("messageManagements", "pkOrg", r.s("pkOrg", r.u("pkOrganization")));
            if (m == null) m = st.all("messageManagements").get(0);
            String v = r.s("versionNumber", "0");
            if (v.equals("0")) return m;
            if (cmpVersion(v, get(m, "versionNumber")) >= 0) throw fail("已经是最新版本!");
            if (m.get("force").getAsBoolean())
                throw fail(MainServer.GSON.toJson(obj("app", "android", "version", m.get("versionCode"),
                        "url", r.url(get(m, "link")), "comment", m.get("updateExplain"))));
            return m;
        });
        s.on("api/suggestion/savesuggestion", r -> {
            if (r.s("content", "").trim().isEmpty()) throw fail("意见内容不能为空");
            st.add("suggestions", "pkSuggestion", r.obj("content", "status", "pkSurveyQuestionnaire", "organization"))
                    .add("pkUser", r.user.get("pkUser"));
            return msg("提交意见反馈成功!");
        });
        s.on("api/faq/queryall", r -> arr(st.where("questions", "organization", r.s("organization"))));
        MainServer.Handler orgs = r -> {
            JsonArray a = new JsonArray();
            for (JsonObject o : st.filter("organizations", o -> (r.s("pkOrganization") == null || r.s("pkOrganization").equals(get(o, "pkOrganization")))
                    && AppApiModule.has(get(o, "name"), r.s("s"))))
                a.add(obj("pkOrganization", o.get("pkOrganization"), "name", o.get("name"), "phone", o.get("phone"), "introduces", o.get("introduction"),
                        "street", o.get("street"), "registerAddress", obj("fullName", AppApiModule.fullName(st, get(o, "areaCode")) + get(o, "adress"))));
            return a;
        };
        s.on("api/organization/query", orgs);
        s.on("api/organization/excludecloudsearch", orgs);
        s.on("api/servicepoint/searchservicepoint", r -> arr(st.where("servicePoints", "organization.pkOrganization", r.s("organization.pkOrganization"))));

        // members (§4.2); addmember/updatemember take the Retrofit handler with the xUtils names mapped onto its own
        MainServer.Handler queryMembers = r -> {
            JsonArray a = new JsonArray();
            for (JsonObject m : st.where("members", "pkUser", r.u("pkUser"))) a.add(member(st, m));
            return a;
        };
        s.on("api/member/querymemberbypersonal", queryMembers);
        s.on("api/membermemorial/querymember", queryMembers);
        for (String path : new String[]{"api/member/addmember", "api/member/updatemember"}) {
            MainServer.Handler save = s.routes.get(path);
            s.on(path, r -> {
                if (r.s("pkPersonalInfo") != null && r.s("pkMemberContacts") == null)
                    for (JsonObject m : st.where("members", "pkUser", r.u("pkUser")))
                        if (r.s("pkPersonalInfo").equals(get(m, "pkPersonalInfo"))) r.p.put("pkMemberContacts", get(m, "pkMemberContacts"));
                for (String k : new String[]{"name", "phone", "idNumber", "birthday", "sex"})
                    if (r.s(k) != null) r.p.put("PersonalInfo." + k, k.equals("birthday") ? day(r.s(k)) : k.equals("sex") ? sex(r.s(k)) : r.s(k));
                if (r.s("address.code", r.s("code")) != null) r.p.put("PersonalInfo.houseRegister.code", r.s("address.code", r.s("code")));
                if (r.s("detailAddress") != null) r.p.put("PersonalInfo.houseRegisterDetail", r.s("detailAddress"));
                if (r.s("address") != null && r.s("address").matches("\\d+")) r.p.put("pkContactAddress", r.s("address"));
                String pkc = r.s("pkMemberContacts");
                JsonObject out = (JsonObject) save.handle(r);
                JsonObject m = pkc != null ? st.one("members", "pkMemberContacts", pkc) : st.all("members").get(st.all("members").size() - 1);
                r.update(m, "height");
                if (!r.files.isEmpty()) keep(st, "api/attachment/personalphoto/" + get(m, "pkMemberPool"), r.files.values().iterator().next());
                if (r.s("pkCommunityData") != null) m.add("communityData", st.one("communityData", "pkCommunityData", r.s("pkCommunityData")));
                JsonObject v = member(st, m);
                for (String k : out.keySet()) v.add(k, out.get(k));
                if (pkc != null) v.addProperty("msg", "修改成功!");
                return v;
            });
        }
        MainServer.Handler family = s.routes.get("api/member/queryAppUserFamily");
        s.on("api/member/queryAppUserFamily", r -> {
            JsonArray a = (JsonArray) family.handle(r);
            for (JsonElement e : a) e.getAsJsonObject().add("pkMember", e.getAsJsonObject().get("pkMemberPool"));
            return a;
        });
        s.on("api/member/{pkMember}/remove", r -> {
            JsonObject m = st.one("members", "pkMemberPool", r.s("pkMember"));
            if (m == null || !mine(r, m)) throw fail("成员不存在");
            st.all("members").remove(m);
            return msg("删除成功!");
        });
        s.on("api/member/upload", r -> {
            if (r.files.isEmpty()) throw fail("没有文件");
            keep(st, "api/attachment/personalphoto/" + r.s("pkMember"), r.files.values().iterator().next());
            return msg("上传成功!");
        });
        s.on("api/member/querybypk", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject m : st.where("members", "pkPersonalInfo", r.s("personalInfo.pkPersonalInfo")))
                a.add(obj("personalInfo", obj("name", m.get("name"), "mobilePhone", m.get("mobilePhone"))));
            return a;
        });

        // addresses (§4.2)
        MainServer.Handler addresses = r -> {
            JsonArray a = new JsonArray();
            for (JsonObject x : st.filter("addresses", x -> mine(r, x) && (r.s("pkMember") == null || r.s("pkMember").equals(get(x, "pkMemberPool")))))
                a.add(address(x));
            return a;
        };
        s.on("api/contactaddress/querybyappuser", addresses);
        s.on("api/contactaddress/queryname", addresses);
        MainServer.Handler addAddress = s.routes.get("POST api/contactaddress/add");
        MainServer.Handler add = r -> {
            if (r.s("pkMember") != null) r.p.put("pkMemberPool", r.s("pkMember"));
            Object out = addAddress.handle(r);
            JsonObject a = st.all("addresses").get(st.all("addresses").size() - 1);
            if (r.s("pkCommunityData") != null) a.add("communityData", st.one("communityData", "pkCommunityData", r.s("pkCommunityData")));
            return out;
        };
        s.on("POST api/contactaddress/add", add);
        s.on("GET api/contactaddress/add", add);
        MainServer.Handler updateAddress = s.routes.get("api/contactaddress/update");
        s.on("api/contactaddress/update", r -> {
            JsonObject a = st.one("addresses", "pkContactAddress", r.s("pkContactAddress"));
            String code = r.s("address.code", r.s("code")), deep = a == null ? null : get(a, "community.code");
            if (code != null && deep != null && deep.startsWith(code)) {
                r.p.remove("address.code");
                r.p.put("code", deep);
            }
            return updateAddress.handle(r);
        });
        s.on("api/contactaddress/remove", r -> {
            JsonObject a = st.one("addresses", "pkContactAddress", r.s("pkContactAddress"));
            if (a == null || !mine(r, a)) throw fail("地址不存在");
            st.all("addresses").remove(a);
            return msg("删除成功!");
        });
        s.on("api/contactaddress/member/querybyappuser", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject a : st.filter("addresses", a -> mine(r, a))) {
                JsonArray ms = new JsonArray();
                for (JsonObject m : st.where("members", "pkContactAddress", get(a, "pkContactAddress")))
                    if (mine(r, m)) ms.add(obj("pkMemberContacts", Req.val(get(m, "pkMemberContacts")), "nickName", nick(get(m, "nickName")),
                            "member", obj("pkMember", m.get("pkMemberPool"), "personalInfo", obj("name", m.get("name"))), "contacts", obj("pkContacts", r.user.get("pkUser"))));
                out.add(obj("contactAddress", address(a), "repeatAddress", new JsonArray(), "members", ms));
            }
            return out;
        });
        s.on("api/communitydata/query", r -> arr(st.filter("communityData", c -> AppApiModule.has(get(c, "code"), r.s("address.code")))));
        s.on("api/contactaddress/queryorgbyaddress", r -> {
            JsonObject a = st.one("addresses", "pkContactAddress", r.s("pkContactAddress"));
            String code = a == null ? "-" : get(a, "town.code");
            return arr(st.filter("servicePoints", p -> code != null && code.startsWith(get(p, "areaCode"))));
        });
        s.on("api/contactaddress/querytypebyorg", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject t : st.where("serviceTypes", "servicePoint.pkServicePoint", r.s("pkServicePoint")))
                a.add(obj("pkServiceType", Req.val(get(t, "serviceType.pkServiceType")), "name", get(t, "serviceType.name")));
            return a;
        });

        // services (§4.3)
        s.on("api/banner/queryall", r -> arr(st.where("banners", "pageType", r.s("pageType"))));
        s.on("api/serviceclass/queryallbyservicepoint", r -> arr(st.all("serviceClasses")));
        s.on("api/serviceclass/querytoorg", r -> arr(st.all("serviceClasses")));
        MainServer.Handler types = r -> arr(st.filter("serviceTypes", t -> AppApiModule.has(get(t, "pkServiceClass"), r.s("serviceClass.pkServiceClass", r.s("serviceType.serviceClass")))
                && AppApiModule.has(get(t, "serviceType.pkServiceType"), r.s("serviceType.pkServiceType"))
                && AppApiModule.has(get(t, "servicePoint.pkServicePoint"), r.s("servicePoint"))));
        s.on("api/serpointsertyperelation/queryall", types);
        s.on("api/servicetype/orgservicetype", types);
        s.on("api/serpointsertyperelation/querybyservicetype", r -> {
            JsonObject t = st.one("serviceTypes", "serviceType.pkServiceType", r.s("serviceType"));
            if (t == null) throw fail("服务不存在");
            return obj("pkServiceType", Req.val(get(t, "serviceType.pkServiceType")), "code", "ST" + get(t, "serviceType.pkServiceType"),
                    "price", t.get("price"), "serviceClass", obj("content", get(t, "serviceType.content")));
        });
        MainServer.Handler packageDetail = r -> {
            JsonObject p = st.one("servicePackages", "pkSerPointSerTypeRelation", r.s("pkSerPointSerTypeRelation"));
            if (p == null) throw fail("套餐不存在");
            JsonObject sp = p.getAsJsonObject("servicePackage").deepCopy();
            JsonArray rel = new JsonArray();
            for (JsonElement i : p.getAsJsonArray("items"))
                rel.add(obj("serviceType", i.getAsJsonObject().get("serviceType"), "quantitys", i.getAsJsonObject().get("number")));
            sp.add("servPackServTypeRelations", rel);
            sp.add("organization", obj("name", get(st.one("organizations", "pkOrganization", get(p, "pkOrganization")), "name")));
            return obj("pkSerPointSerTypeRelation", p.get("pkSerPointSerTypeRelation"), "price", sp.get("price"), "servicePackage", sp);
        };
        s.on("api/serpointsertyperelation/queryone", packageDetail);
        s.on("api/servicepackage/querybyaddress", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject p : st.all("servicePackages"))
                a.add(obj("pkSerPointSerTypeRelation", p.get("pkSerPointSerTypeRelation"), "price", p.getAsJsonObject("servicePackage").get("price"),
                        "promoPrice", p.getAsJsonObject("servicePackage").get("price"), "servicePackage", p.get("servicePackage")));
            return a;
        });
        s.on("api/serviceproviderservicetype/queryappservicepackage", r -> arr(st.filter("servicePackages",
                p -> AppApiModule.has(get(p, "pkOrganization"), r.s("serviceProviderSignUp.serviceOrg")))));
        s.on("api/servpackservtyperelation/queryapp", r -> {
            JsonObject p = st.one("servicePackages", "servicePackage.pkServicePackage", r.s("servicePackage.pkServicePackage"));
            return p == null ? new JsonArray() : p.get("items");
        });

        // orders (§4.3), kept in the "orders" table beside the Retrofit ones
        s.on("api/preorder/createpreorder", r -> {
            boolean pack = "ServicePackage".equals(r.s("emptionType"));
            JsonObject item = pack ? st.one("servicePackages", "servicePackage.pkServicePackage", r.s("servicePackage"))
                    : st.one("serviceTypes", "serviceType.pkServiceType", r.s("serviceType"));
            JsonObject m = st.one("members", "pkMemberPool", r.s("member"));
            if (item == null || m == null || !mine(r, m)) throw fail(item == null ? "服务不存在" : "服务对象不存在");
            JsonObject addr = st.one("addresses", "pkContactAddress", r.s("pkContactAddress"));
            int n = Math.max(1, r.i("number", 1));
            double price = (pack ? item.getAsJsonObject("servicePackage").get("price") : item.get("price")).getAsDouble() * n;
            long pk = st.next(), now = System.currentTimeMillis(), end = now + 30L * 86400000;
            // the old screens show remark as the order's name: the service or package bought
            String name = get(item, pack ? "servicePackage.name" : "serviceType.name");
            JsonObject org = st.one("organizations", "pkOrganization", r.s("pkOrganization", get(item, "pkOrganization")));
            JsonObject orgv = obj("pkOrganization", org == null ? null : org.get("pkOrganization"), "name", org == null ? null : org.get("name"));
            JsonObject o = obj("pkUser", r.user.get("pkUser"), "pkPreOrder", pk, "code", String.valueOf(pk), "price", price, "number", n, "createDate", now,
                    "remark", name, "description", r.s("description"), "takeEffectDate", r.s("takeEffectDate"), "servicePoint", item.get("servicePoint"), "organization", orgv,
                    "preOrder", obj("pkPreOrder", pk, "code", String.valueOf(pk), "price", price, "createDate", now, "endDate", end, "remark", name,
                            "status", en("Unpaid", "待付款"), "payStatus", en("UnPaid", "未支付"), "emptionType", en(r.s("emptionType"), r.s("emptionType")),
                            "organization", orgv, "orders", MainServer.json(java.util.Collections.singletonList(obj("pkOrder", pk, "version", 0)))),
                    "member", obj("nickName", m.get("nickName"), "member", obj("pkMember", m.get("pkMemberPool"), "personalInfo", obj("name", m.get("name"), "mobilePhone", m.get("mobilePhone")))),
                    "memberPool", obj("pkMemberPool", m.get("pkMemberPool"), "personalInfo", obj("name", m.get("name"), "mobilePhone", m.get("mobilePhone"))),
                    "interimOrder", obj("number", n), "pkAddress", addr == null ? null : addr.get("pkContactAddress"),
                    "address", addr == null ? null : get(addr, "fullName") + get(addr, "detailAddress"),
                    "contactAddress", addr == null ? null : obj("address", obj("fullName", addr.get("fullName")), "detailAddress", addr.get("detailAddress")),
                    "order", obj("pkOrder", pk, "version", 0), "bespeak", false);
            if (pack) {
                o.add("servicePackage", item.get("servicePackage"));
                o.add("appServicePackageView", obj("list", item.get("items")));
                // the package's end date, as the order list shows it
                o.addProperty("date", end);
            } else o.add("serviceType", item.get("serviceType"));
            // what the Retrofit order screens read of the same order
            JsonArray content = new JsonArray();
            if (pack) for (JsonElement i : item.getAsJsonArray("items"))
                content.add(obj("serviceType", i.getAsJsonObject().get("serviceType"), "count", i.getAsJsonObject().get("number")));
            else content.add(obj("serviceType", item.get("serviceType"), "count", 1));
            AppApiModule.content(o, pack ? item.get("servicePackage") : null, content, n);
            o.add("serviceAreaList", new JsonArray());
            st.add("orders", null, o);
            return obj("pkPreOrder", pk, "code", pk, "price", price, "createDate", now, "remark", name, "payStatus", en("UnPaid", "未支付"));
        });
        MainServer.Handler queryOrders = r -> {
            String state = r.s("state", "");
            // the wait-pay tab asks for NoPaid
            List<JsonObject> rows = st.filter("orders", o -> mine(r, o) && o.has("order") && (state.isEmpty() || state.equals(get(listed(o), "preOrder.status.key"))
                    || "NoPaid".equals(state) && "Unpaid".equals(get(o, "preOrder.status.key")))
                    && (r.s("member") == null || r.s("member").equals(get(o, "member.member.pkMember")))
                    && (r.s("preOrder.payStatus") == null || r.s("preOrder.payStatus").equals(get(o, "preOrder.payStatus.key"))));
            rows.sort(Comparator.comparingLong(o -> -o.get("createDate").getAsLong()));
            JsonArray a = new JsonArray();
            for (int i = r.i("firstResult", 0); i < rows.size() && a.size() < r.i("maxResults", rows.size()); i++) a.add(listed(rows.get(i)));
            return a;
        };
        s.on("api/perorder/querypreorder", queryOrders);
        s.on("api/perorder/querypreorderbyevaluate", queryOrders);
        s.on("api/memberservicesigning/queryone", r -> {
            JsonObject o = order(st, r, r.s("preOrder"));
            JsonObject org = st.one("organizations", "pkOrganization", get(o, "organization.pkOrganization"));
            JsonObject pre = obj("pkPreOrder", o.get("pkPreOrder"), "code", o.get("pkPreOrder"), "price", o.get("price"), "status", o.getAsJsonObject("preOrder").get("status"),
                    "version", 0, "startDate", o.get("createDate"), "endDate", o.get("createDate").getAsLong() + 30L * 86400000,
                    "createOrganization", obj("name", org == null ? null : org.get("name"), "phone", org == null ? null : org.get("phone"),
                            "registerAddress", obj("fullName", org == null ? null : org.get("adress"))), "orderContents", o.has("appServicePackageView")
                            ? o.getAsJsonObject("appServicePackageView").get("list") : new JsonArray());
            return obj("preOrder", pre, "servicePackage", o.get("servicePackage"), "serviceType", o.get("serviceType"));
        });
        s.on("api/bespeak/appoint", r -> {
            JsonObject o = order(st, r, r.s("pkPreOrder", r.s("pkMemberServiceSigning")));
            if ("Unpaid".equals(get(o, "preOrder.status.key"))) throw fail("订单未支付");
            JsonObject t = st.one("serviceTypes", "serviceType.pkServiceType", r.s("serviceType"));
            JsonObject addr = st.one("addresses", "pkContactAddress", r.s("contactAddress"));
            st.add("bespeaks", "pkBespeak", obj("pkUser", r.user.get("pkUser"), "pkPreOrder", o.get("pkPreOrder"), "orderCode", o.get("code"),
                    "orderStatus", en("NoStart", "待服务"), "appointTime", Req.val(r.s("startTime", "0")), "startTime", Req.val(r.s("startTime", "0")),
                    "orderTime", System.currentTimeMillis(), "number", r.i("count", 1), "price", o.get("price"),
                    "address", addr == null ? o.get("address") : MainServer.json(get(addr, "fullName") + get(addr, "detailAddress")),
                    "serviceType", t == null ? o.get("serviceType") : t.get("serviceType"), "servicePackage", o.get("servicePackage"),
                    "organization", o.get("organization"), "member", obj("personalInfo", obj("name", get(o, "member.member.personalInfo.name"),
                            "phone", get(o, "member.member.personalInfo.mobilePhone"))), "pkMember", get(o, "member.member.pkMember")));
            o.addProperty("bespeak", true);
            o.getAsJsonObject("order").addProperty("appointTime", Req.val(r.s("startTime", "0")).getAsLong());
            return msg("预约成功！");
        });
        s.on("api/bespeak/queryme", r -> arr(st.filter("bespeaks", b -> mine(r, b) && AppApiModule.has(get(b, "pkMember"), r.s("member"))
                && AppApiModule.has(get(b, "pkPreOrder"), r.s("order.preOrder")))));
        s.on("api/perorder/queryservicepackage", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject o : st.filter("orders", o -> mine(r, o) && o.has("servicePackage") && !"Unpaid".equals(get(o, "preOrder.status.key"))
                    && AppApiModule.has(get(o, "member.member.pkMember"), r.s("member"))))
                for (JsonElement i : o.getAsJsonObject("appServicePackageView").getAsJsonArray("list"))
                    a.add(i.getAsJsonObject().get("serviceType"));
            return a;
        });
        s.on("api/servicepackage/querybyservicetype", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject o : st.filter("orders", o -> mine(r, o) && o.has("servicePackage") && !"Unpaid".equals(get(o, "preOrder.status.key"))
                    && AppApiModule.has(get(o, "member.member.pkMember"), r.s("pkMember")) && AppApiModule.has(o.get("appServicePackageView").toString(), "\"pkServiceType\":" + r.s("pkServiceType"))))
                a.add(obj("pkMemberServiceSigning", o.get("pkPreOrder"), "version", 0, "servicePackage", o.get("servicePackage")));
            return a;
        });
        s.on("api/order/submitevaluate", r -> {
            JsonObject o = st.one("orders", "order.pkOrder", r.s("pkOrder"));
            if (o == null || !mine(r, o)) throw fail("订单不存在");
            if (get(o, "preOrder.status.key").matches("Unpaid|Cancelled|Finished")) throw fail("订单不可评价");
            String ev = r.s("serviceEvaluation", r.s("memberEvaluation"));
            if (!EVALUATIONS.containsKey(ev)) throw fail("请选择评价");
            JsonObject grade = en(ev, EVALUATIONS.get(ev));
            // the evaluation is the service order's (preOrder.orders[0])
            JsonObject e = o.getAsJsonObject("preOrder").getAsJsonArray("orders").get(0).getAsJsonObject();
            e.addProperty("evaluateContent", r.s("evaluateContent"));
            e.add("serviceEvaluation", grade);
            o.getAsJsonObject("order").add("serviceEvaluation", grade);
            o.add("evaluateContent", e.get("evaluateContent"));
            o.add("memberEvaluation", grade);
            o.getAsJsonObject("preOrder").add("status", en("Finished", "已完成"));
            return msg("提交评价成功!");
        });
        s.on("api/order/querybydate", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject o : st.filter("orders", o -> mine(r, o) && o.has("order") && o.has("memberEvaluation")))
                a.add(obj("pkOrder", get(o, "order.pkOrder"), "orderCode", o.get("code"), "orderTime", o.get("createDate"), "member", o.getAsJsonObject("member").get("member"),
                        "serviceType", o.get("serviceType"), "servicePackage", o.get("servicePackage"), "serviceEvaluation", o.get("memberEvaluation"),
                        "evaluateContent", o.get("evaluateContent"), "evaluateStatus", en("Evaluated", "已评价"), "version", 0));
            return a;
        });
        s.on("api/preordercancel/cancel", r -> {
            JsonObject o = order(st, r, r.s("preOrder")), pre = o.getAsJsonObject("preOrder");
            if (!"Unpaid".equals(get(pre, "status.key"))) throw fail("订单已支付,不能取消");
            pre.add("status", en("Cancelled", "已取消"));
            pre.addProperty("canceled", true);
            pre.addProperty("cancelReason", r.s("description"));
            return msg("取消成功!");
        });
        s.on("api/memberservicecharge/queryorderrecord", r -> {
            double cost = 0, payable = 0;
            JsonArray list = new JsonArray();
            for (JsonObject o : st.filter("orders", o -> mine(r, o) && o.has("order") && AppApiModule.has(get(o, "member.member.pkMember"), r.s("member.pkMember")))) {
                // cost: this month's paid orders, less the cancelled (refunded) ones
                if ("Paid".equals(get(o, "preOrder.payStatus.key"))) {
                    if (String.valueOf(day(get(o, "preOrder.payTime"))).startsWith(java.time.YearMonth.now().toString()) && !"Cancelled".equals(get(o, "preOrder.status.key")))
                        cost += o.get("price").getAsDouble();
                } else if (!"Cancelled".equals(get(o, "preOrder.status.key"))) payable += o.get("price").getAsDouble();
                if ("Finished".equals(get(o, "preOrder.status.key")))
                    list.add(obj("pkOrder", get(o, "order.pkOrder"), "version", 0, "finishTime", o.get("createDate"), "serviceType", o.get("serviceType"), "memberEvaluation", o.get("memberEvaluation")));
            }
            double balance = 0;
            for (JsonObject ac : st.where("accounts", "pkMemberPool", r.s("member.pkMember"))) if ("Common".equals(get(ac, "accountType.key"))) balance = ac.get("balance").getAsDouble();
            return obj("balance", balance, "cost", cost, "payable", payable, "orderList", list);
        });
        s.on("api/memberservicecharge/querypreorderdetail", r -> {
            boolean paid = "HavePay".equals(r.s("chargeStatus"));
            // the month of payTime: paid bills by their payment, unpaid ones by the order's creation
            String month = r.s("payTime") == null ? null : day(r.s("payTime")).substring(0, 7);
            double sum = 0;
            JsonArray list = new JsonArray();
            for (JsonObject o : st.filter("orders", o -> mine(r, o) && o.has("order") && AppApiModule.has(get(o, "member.member.pkMember"), r.s("member.pkMember"))
                    && paid == "Paid".equals(get(o, "preOrder.payStatus.key")) && !"Cancelled".equals(get(o, "preOrder.status.key"))
                    && AppApiModule.has(day(get(o, paid ? "preOrder.payTime" : "createDate")), month))) {
                sum += o.get("price").getAsDouble();
                JsonObject item = o.has("serviceType") ? o.getAsJsonObject("serviceType") : o.getAsJsonObject("servicePackage");
                list.add(obj("pkPreOrder", o.get("pkPreOrder"), "code", o.get("code"), "price", o.get("price"), "number", o.get("number"), "createDate", o.get("createDate"),
                        "payTime", get(o, "preOrder.payTime"), "payStatus", o.getAsJsonObject("preOrder").get("payStatus"), "address", o.get("address"),
                        "serviceOrg", obj("name", get(o, "organization.name")), "member", obj("personalInfo", o.getAsJsonObject("memberPool").get("personalInfo")),
                        "orderContents", MainServer.json(java.util.Collections.singletonList(obj("serviceType", obj("name", item.get("name"), "unit", get(item, "unit.value")))))));
            }
            return obj("price", sum, "preOrderList", list);
        });
        s.on("api/chargedetail/querydetail", r -> {
            double income = 0;
            JsonElement method = null;
            for (JsonObject o : st.filter("orders", o -> mine(r, o) && "Paid".equals(get(o, "preOrder.payStatus.key"))
                    && AppApiModule.has(get(o, "memberPool.pkMemberPool"), r.s("memberServiceCharge.account.member.pkMember")))) {
                income += o.get("price").getAsDouble();
                method = o.getAsJsonObject("preOrder").get("paymentMethod");
            }
            JsonObject org = st.one("organizations", "pkOrganization", r.u("pkOrganization"));
            return obj("income", (long) income, "memberServiceCharge", obj("chargeTime", Req.val(r.s("memberServiceCharge.chargeTime", "0")), "paymentMethod", method,
                    "account", obj("member", obj("organization", obj("phone", org == null ? null : org.get("phone"))))));
        });

        // payment (§4.4): wallets stay unpaid unless AppApiModule.externalPaysSucceed
        MainServer.Handler confirm = s.routes.get("api/perorder/payconfirm");
        s.on("api/perorder/payconfirm", r -> {
            if (r.s("pkPreOrders") != null) {
                JsonArray a = new JsonArray();
                for (String pk : r.s("pkPreOrders").split(",")) {
                    r.p.put("pkPreOrder", pk.trim());
                    a.add((JsonElement) confirm.handle(r));
                }
                return a;
            }
            JsonObject out = (JsonObject) confirm.handle(r), o = order(st, r, r.s("pkPreOrder"));
            for (String k : new String[]{"serviceType", "servicePackage", "appServicePackageView", "pkAddress", "address", "number"}) if (o.has(k)) out.add(k, o.get(k));
            if (o.has("order")) out.add("member", o.get("member"));
            return out;
        });
        s.on("api/perorder/payment", r -> {
            JsonObject pre = order(st, r, r.s("pkPreOrder")).getAsJsonObject("preOrder");
            if (!"Unpaid".equals(get(pre, "status.key"))) throw fail("订单状态已变更");
            pre.add("paymentMethod", en(r.s("paymentMethod"), r.s("paymentMethod")));
            pre.add("status", en("NoStart", "待服务"));
            return msg("success");
        });
        s.on("api/wechat/placeOrder/app/{pkOrg}", r -> {
            st.add("payments", null, obj("out_trade_no", r.s("out_trade_no"), "total_fee", r.s("total_fee"), "attach", r.s("attach"), "pkOrg", r.s("pkOrg"), "paid", false));
            if (AppApiModule.externalPaysSucceed) paid(st, r.s("out_trade_no"), "WeChat");
            // The prepay fields come back fixed or built from the request, with appId "wx-stub"
            // and sign the constant "stub", and no call goes out to WeChat Pay; in WeChat Pay the
            // prepay id comes from its unified order call and the sign is computed over the other
            // fields.
            return obj("appId", "wx-stub", "partnerId", "stub" + r.s("pkOrg"), "prepayId", "prepay" + r.s("out_trade_no"), "nonceStr", "n" + st.next(),
                    "timeStamp", String.valueOf(System.currentTimeMillis() / 1000), "packageValue", "Sign=WXPay", "sign", "stub");
        });
        // Alipay's server tells of a paid trade (AliPayUtil's notify_url); a test plays Alipay here
        s.open("api/alipay/notify");
        s.on("api/alipay/notify", r -> {
            // Any notice whose trade_status is TRADE_SUCCESS marks the trade paid, with its sign
            // and amount never checked; Alipay's asynchronous notices are signed, and the
            // receiving server is meant to verify that signature before it counts a trade as paid.
            if ("TRADE_SUCCESS".equals(r.s("trade_status"))) paid(st, r.s("out_trade_no"), "Alipay");
            return "success";
        });
        s.on("api/alipay/info/organization/{pkOrg}", r -> {
            JsonObject m = st.one("merchants", "pkOrg", r.s("pkOrg"));
            if (m == null) throw fail("该机构未开通支付宝");
            return m;
        });
        s.on("api/accountflow/query", r -> {
            if (r.s("pkAccountBalance") != null) return arr(st.where("accountFlows", "pkAccountBalance", r.s("pkAccountBalance")));
            JsonArray a = new JsonArray();
            for (JsonObject f : AppApiModule.sort(st.filter("accountFlows", f -> f.has("operateTime") && AppApiModule.has(get(f, "pkMemberPool"), r.s("account.member.pkMember"))
                    && (r.s("payStatus") == null || r.s("payStatus").equals(get(f, "payStatus.key"))) && AppApiModule.has(get(f, "operateType"), r.s("operateType"))), r.s("orderString"))) {
                JsonObject v = f.deepCopy();
                // the seed's flows name the method only by its key
                if (v.has("paymentMethod") && v.get("paymentMethod").isJsonPrimitive())
                    v.add("paymentMethod", en(get(v, "paymentMethod"), "Cash".equals(get(v, "paymentMethod")) ? "现金" : get(v, "paymentMethod")));
                for (JsonObject ac : st.where("accounts", "pkMemberPool", get(f, "pkMemberPool")))
                    if ("Common".equals(get(ac, "accountType.key"))) v.add("account", obj("balance", ac.get("balance")));
                a.add(v);
            }
            return a;
        });
        s.on("api/accountflow/saverecharge", r -> {
            double money = r.d("money", 0);
            if (money <= 0) throw fail("充值金额有误");
            JsonObject f = st.add("accountFlows", "pkAccountBalance", obj("pkMemberPool", Req.val(r.s("account.member.pkMember")), "accountType", "Common",
                    "name", "充值", "money", money, "creatdate", System.currentTimeMillis(), "operateTime", Req.val(r.s("operateTime", "" + System.currentTimeMillis())),
                    "operateType", r.s("operateType", "Recharge"), "payStatus", en("UnPaid", "未支付")));
            f.addProperty("code", "CZ" + get(f, "pkAccountBalance"));
            return obj("pkAccountBalance", f.get("pkAccountBalance"), "code", f.get("code"), "money", money);
        });

        // health (§4.5): the readings of "examData" (also read by the Retrofit health screens)
        s.on("api/examdata/add", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (int i = 0; r.s("listsParams[" + i + "].member") != null; i++) {
                String p = "listsParams[" + i + "].";
                if (r.s(p + "value", "").isEmpty() || r.s(p + "examDataItem") == null) throw fail("数据不完整");
                rows.add(obj("pkexamData", st.next(), "pkMemberPool", Req.val(r.s(p + "member")), "pkExamDataItem", Req.val(r.s(p + "examDataItem")),
                        "value", r.s(p + "value"), "source", r.s(p + "source", "Manual"), "createDate", Req.val(r.s(p + "createDate", "" + System.currentTimeMillis()))));
            }
            if (rows.isEmpty()) throw fail("没有数据");
            st.all("examData").addAll(rows);
            return msg("添加成功!");
        });
        s.on("api/healthexamdata/query", r -> {
            JsonArray a = new JsonArray();
            for (String item : r.s("pkExamDataItem", "").split(",")) {
                JsonObject last = null;
                for (JsonObject e : st.filter("examData", e -> get(e, "pkMemberPool").equals(r.s("member")) && item.trim().equals(get(e, "pkExamDataItem"))))
                    if (last == null || e.get("createDate").getAsLong() >= last.get("createDate").getAsLong()) last = e;
                if (last != null) a.add(reading(last));
            }
            return a;
        });
        s.on("api/healthexamdata/querypicture", r -> {
            String type = r.s("examDataItem.type", "3"), range = r.s("range", "本周");
            String[] items = type.equals("3") ? new String[]{"2", "4"} : new String[]{type};
            LocalDate today = LocalDate.now();
            LocalDate from = range.equals("本年") ? today.withDayOfYear(1) : range.equals("本月") ? today.withDayOfMonth(1) : today.minusDays(today.getDayOfWeek().getValue() - 1);
            JsonObject out = obj("pkHealthExamDataType", Req.val(type));
            for (int k = 0; k < items.length; k++) {
                String item = items[k];
                JsonArray pts = new JsonArray();
                List<JsonObject> rows = st.filter("examData", e -> get(e, "pkMemberPool").equals(r.s("member")) && item.equals(get(e, "pkExamDataItem"))
                        && !Instant.ofEpochMilli(e.get("createDate").getAsLong()).atZone(ZoneId.systemDefault()).toLocalDate().isBefore(from));
                rows.sort(Comparator.comparingLong(e -> e.get("createDate").getAsLong()));
                for (JsonObject e : rows) {
                    LocalDate d = Instant.ofEpochMilli(e.get("createDate").getAsLong()).atZone(ZoneId.systemDefault()).toLocalDate();
                    long x = range.equals("本周") ? d.getDayOfWeek().getValue() : range.equals("本月") ? d.getDayOfMonth() : e.get("createDate").getAsLong();
                    pts.add(obj("week", x, "value", e.get("value")));
                }
                out.add(k == 0 ? "picture" : "picture1", pts);
            }
            if (!out.has("picture1")) out.add("picture1", out.get("picture"));
            return out;
        });
        s.on("api/examdata/querymemberexamdata", r -> {
            List<String> items = java.util.Arrays.asList(r.s("examDataItem.pkExamDataItemIn", "2,3,4").split(","));
            List<JsonObject> rows = st.filter("examData", e -> get(e, "pkMemberPool").equals(r.s("member")) && items.contains(get(e, "pkExamDataItem"))
                    && AppApiModule.has(get(e, "source"), r.s("source")));
            rows.sort(Comparator.comparingLong(e -> e.get("createDate").getAsLong()));
            int total = 0, normal = 0;
            JsonObject[] last = new JsonObject[5];
            for (JsonObject e : rows) {
                if (!"2".equals(get(e, "pkExamDataItem"))) continue;
                total++;
                for (JsonObject d : rows)
                    if ("4".equals(get(d, "pkExamDataItem")) && get(d, "createDate").equals(get(e, "createDate"))) {
                        double sys = e.get("value").getAsDouble(), dia = d.get("value").getAsDouble();
                        if (sys >= 90 && sys < 140 && dia >= 60 && dia < 90) normal++;
                    }
            }
            JsonArray recent = new JsonArray();
            for (JsonObject e : rows) last[Math.min(4, e.get("pkExamDataItem").getAsInt())] = e;
            for (JsonObject e : last) if (e != null) recent.add(reading(e));
            return obj("totalNum", total, "normalNum", normal, "abNormalNum", total - normal, "recentlyDatas", recent);
        });
        s.on("api/phyexamreport/gethtml", r -> obj("createDate", System.currentTimeMillis(), "value", "assets/library/mobile/app/record.html?member=" + r.s("member")));
        s.on("assets/library/mobile/app/record.html", r -> {
            StringBuilder b = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>健康档案</title></head><body><table>");
            for (JsonObject e : st.where("examData", "pkMemberPool", r.s("member")))
                b.append("<tr><td>").append(day(get(e, "createDate"))).append("</td><td>").append(get(e, "pkExamDataItem")).append("</td><td>").append(get(e, "value")).append("</td></tr>");
            return b.append("</table></body></html>").toString();
        });
        s.on("assets/evvirio/mobile/news/index.html", r -> {
            StringBuilder b = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>资讯</title></head><body>");
            for (JsonObject n : AppApiModule.sort(st.filter("news", n -> true), "releaseDate:desc"))
                b.append("<p onclick=\"news.detail('api/appnews/shareurl/").append(get(n, "pkAppNews")).append(".html')\">").append(get(n, "title")).append("</p>");
            return b.append("</body></html>").toString();
        });
        s.on("api/appnews/shareurl/{file}", r -> {
            JsonObject n = st.one("news", "pkAppNews", r.s("file").replace(".html", ""));
            if (n == null) throw fail("资讯不存在");
            // what HomeDetailsActivity's bridge "news" calls: getDetailText() to read aloud, share() from the share button
            String share = MainServer.GSON.toJson(obj("url", "api/appnews/shareurl/" + r.s("file"), "title", n.get("title"), "img_url", n.get("coverPicUrl")));
            return "<html><head><meta charset=\"utf-8\"><title>" + get(n, "title") + "</title><script>"
                    + "function getDetailText() { news.getContent(JSON.stringify({title: document.title, content: document.getElementById('content').innerText})); }"
                    + "function share() { news.share(JSON.stringify(" + share + ")); }</script></head><body><div id=\"content\">" + get(n, "content")
                    + "</div><p><button onclick=\"share()\">分享</button></p></body></html>";
        });
        s.on("api/phyexamreport/querybymember", r -> arr(st.where("inspectionReports", "member", r.s("member"))));
        s.on("api/report/querymembernew", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject m : st.where("members", "pkUser", r.u("pkUser")))
                a.add(obj("pkMember", m.get("pkMemberPool"), "name", m.get("name"), "nickName", nick(get(m, "nickName")),
                        "reading", st.where("inspectionReports", "member", get(m, "pkMemberPool")).isEmpty()));
            return a;
        });
        // the seed's nights (wall clock of +08:00) move to the days before the stand-in starts, the latest to last night
        LocalDate latest = LocalDate.MIN;
        for (JsonObject x : st.all("sleepRecords")) if (LocalDate.parse(get(x, "date")).isAfter(latest)) latest = LocalDate.parse(get(x, "date"));
        long days = java.time.temporal.ChronoUnit.DAYS.between(latest, LocalDate.now());
        for (JsonObject x : st.all("sleepRecords")) {
            x.addProperty("date", LocalDate.parse(get(x, "date")).plusDays(days).toString());
            JsonObject d = x.getAsJsonObject("data");
            for (String k : new String[]{"goToBedTime", "leaveBedTime", "asleepTime", "wakeTime"}) d.addProperty(k, redate(d.get(k).getAsLong(), days));
            for (JsonElement b : d.getAsJsonArray("leaveBed")) b.getAsJsonObject().addProperty("startTime", redate(b.getAsJsonObject().get("startTime").getAsLong(), days));
        }
        s.on("api/sleepmonitor/sleepquality", r -> {
            for (JsonObject x : st.where("sleepRecords", "pkMember", r.s("pkMember")))
                if (get(x, "date").equals(r.s("dateStr"))) return obj("state", 1, "data", x.get("data"));
            return obj("state", 0, "data", null);
        });

        // messages, activities, memorial (§4.6)
        s.on("api/message/save", r -> {
            long pk = st.next();
            String url = null;
            if (!r.files.isEmpty()) url = keep(st, "api/attachment/message/" + pk, r.files.values().iterator().next());
            JsonObject m = obj("pkMessage", pk, "pkFromUser", r.user.get("pkUser"), "pkToUser", Req.val(r.s("organization.pkOrganization", "0")),
                    "createTime", System.currentTimeMillis(), "plantFrom", r.s("plantFrom"), "contentType", r.s("contentType", "Text"),
                    "messageBody", obj("text", r.s("messageBody.text"), "duration", r.s("messageBody.duration"), "format", r.s("messageBody.format"), "url", url, "title", null, "img_link", null));
            if (r.s("messageBody.text", "").isEmpty() && url == null) throw fail("消息内容不能为空");
            st.add("messages", null, m);
            return m;
        });
        s.on("api/activity/queryactivitybyuser", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject x : st.all("activities")) {
                boolean signed = !st.filter("signups", u -> get(x, "pkActivity").equals(get(u, "pkActivity")) && r.u("pkUser").equals(get(u, "pkUser"))).isEmpty();
                if ("true".equals(r.s("attend")) && !signed) continue;
                double fee = x.get("money").getAsDouble();
                a.add(obj("pkActivity", x.get("pkActivity"), "name", x.get("userName"), "theme", x.get("theme"), "place", x.get("place"), "path", x.get("picUrl"),
                        "price", fee, "signUpFee", fee > 0 ? String.valueOf(fee) : null, "startTime", x.get("startTime"), "activityStatus", x.get("activityStatus"),
                        "activityNumber", x.get("activityNumber"), "mostActivityNumber", x.get("mostActivityNumber"),
                        // attend: open for sign-up (EvebtDetailsActivity greys the button otherwise)
                        "attend", "UnStart".equals(get(x, "activityStatus.key")), "signUp", signed));
            }
            return a;
        });
        s.on("api/activity/querysignupmember", r -> {
            JsonObject x = st.one("activities", "pkActivity", r.s("pkActivity"));
            if (x == null) throw fail("活动不存在");
            JsonArray pks = new JsonArray();
            for (JsonObject u : st.filter("signups", u -> r.s("pkActivity").equals(get(u, "pkActivity")) && r.u("pkUser").equals(get(u, "pkUser"))))
                pks.add(MainServer.json(java.util.Arrays.asList(u.get("pkMemberPool").getAsLong(), u.get("pkActivitySignUp").getAsLong())));
            return obj("activity", obj("description", x.get("description"), "attendant", obj("personalInfo", obj("name", x.get("userName"), "Phone", x.get("phone")))), "pks", pks);
        });
        s.on("api/activitysignup/signup", r -> {
            JsonObject x = st.one("activities", "pkActivity", r.s("activity.pkActivity"));
            if (x == null || "Finished".equals(get(x, "activityStatus.key"))) throw fail("活动已结束");
            String[] ms = r.s("members", "").split(",");
            if (x.get("activityNumber").getAsInt() + ms.length > x.get("mostActivityNumber").getAsInt()) throw fail("名额已满");
            JsonArray out = new JsonArray();
            double fee = x.get("money").getAsDouble();
            for (String m : ms) {
                JsonObject mem = st.one("members", "pkMemberPool", m.trim());
                if (mem == null || !mine(r, mem)) throw fail("成员不存在");
                if (st.one("signups", "key", m.trim() + "/" + get(x, "pkActivity")) != null) throw fail(get(mem, "name") + "已报名");
                JsonObject pre = null;
                if (fee > 0) {
                    long pk = st.next();
                    pre = obj("pkPreOrder", pk, "code", String.valueOf(pk), "price", fee, "createDate", System.currentTimeMillis(),
                            "status", en("Unpaid", "待付款"), "payStatus", en("UnPaid", "未支付"), "emptionType", en("Activity", "活动"));
                    st.add("orders", null, obj("pkUser", r.user.get("pkUser"), "pkPreOrder", pk, "code", String.valueOf(pk), "price", fee, "number", 1,
                            "createDate", System.currentTimeMillis(), "activityTheme", x.get("theme"), "preOrder", pre,
                            "memberPool", obj("pkMemberPool", mem.get("pkMemberPool"), "personalInfo", obj("name", mem.get("name"), "mobilePhone", mem.get("mobilePhone"))),
                            "interimOrder", obj("number", 1)));
                }
                JsonObject u = st.add("signups", "pkActivitySignUp", obj("key", m.trim() + "/" + get(x, "pkActivity"), "pkUser", r.user.get("pkUser"),
                        "pkMemberPool", mem.get("pkMemberPool"), "pkActivity", x.get("pkActivity"), "registrationTime", r.s("registrationTime"), "signUpWay", r.s("signUpWay")));
                out.add(obj("pkActivitySignUp", u.get("pkActivitySignUp"), "signUpStatus", en("Success", "报名成功"), "preOrder", pre));
            }
            x.addProperty("activityNumber", x.get("activityNumber").getAsInt() + ms.length);
            return out;
        });
        s.on("api/activitysignup/cancel", r -> {
            for (String pk : r.s("signUps", "").split(",")) {
                JsonObject u = st.one("signups", "pkActivitySignUp", pk.trim());
                if (u == null || !mine(r, u)) throw fail("报名记录不存在");
                st.all("signups").remove(u);
                JsonObject x = st.one("activities", "pkActivity", get(u, "pkActivity"));
                x.addProperty("activityNumber", x.get("activityNumber").getAsInt() - 1);
            }
            return msg("取消报名成功!");
        });
        s.on("api/membermemorial/query", r -> arr(AppApiModule.sort(st.filter("memorials", m -> mine(r, m)), r.s("orderString"))));
        s.on("api/membermemorial/savememorial", r -> {
            JsonObject m = r.s("pkMemberMemorial", "").isEmpty() ? null : st.one("memorials", "pkMemberMemorial", r.s("pkMemberMemorial"));
            if (m == null) m = st.add("memorials", "pkMemberMemorial", obj("pkUser", r.user.get("pkUser"), "flowerCounts", 0, "worshipCounts", 0,
                    "cliffordCounts", 0, "createDate", System.currentTimeMillis(), "version", 0, "memObituarySet", new JsonArray()));
            else if (!mine(r, m)) throw fail("墓碑不存在");
            else m.addProperty("version", m.get("version").getAsInt() + 1);
            JsonObject mem = st.one("members", "pkMemberPool", r.s("member"));
            String sx = sex(r.s("sex"));
            m.add("member", obj("pkMember", Req.val(r.s("member", "0")), "version", 0, "personalInfo", obj("pkPersonalInfo", mem == null ? null : mem.get("pkPersonalInfo"),
                    "name", r.s("name"), "sex", en(sx, "Female".equals(sx) ? "女" : "男"), "birthday", Req.val(r.s("birthday", "0")), "deathday", Req.val(r.s("deathday", "0")))));
            if (!r.files.isEmpty()) m.addProperty("attachName", keep(st, "api/attachment/memorial/" + get(m, "pkMemberMemorial"), r.files.values().iterator().next()));
            return m;
        });
        s.on("api/membermemorial/{id}/delete", r -> {
            JsonObject m = st.one("memorials", "pkMemberMemorial", r.s("id"));
            if (m == null || !mine(r, m)) throw fail("墓碑不存在");
            st.all("memorials").remove(m);
            return msg("删除成功!");
        });
        s.on("api/memorialobituary/save", r -> {
            JsonObject m = st.one("memorials", "pkMemberMemorial", r.s("memberMemorial"));
            if (m == null || r.s("content", "").isEmpty()) throw fail(m == null ? "墓碑不存在" : "悼词不能为空");
            JsonObject e = obj("pkMemorialObituary", st.next(), "memberMemorial", obj("pkMemberMemorial", m.get("pkMemberMemorial"), "version", m.get("version")),
                    "personalInfo", obj("pkPersonalInfo", r.user.get("pkPersonalInfo"), "name", r.u("appView.appName"), "version", 0),
                    "memorialDate", System.currentTimeMillis(), "content", r.s("content"), "version", 0);
            m.getAsJsonArray("memObituarySet").add(e);
            return e;
        });
        s.on("api/memorialdetail/save", r -> {
            JsonObject m = st.one("memorials", "pkMemberMemorial", r.s("memberMemorial"));
            String type = r.s("memorialType", "");
            if (m == null || !type.matches("Flower|Worship|Clifford")) throw fail(m == null ? "墓碑不存在" : "祭拜类型有误");
            String k = type.toLowerCase() + "Counts";
            m.addProperty(k, m.get(k).getAsInt() + r.i("counts", 1));
            return st.add("memorialDetails", "pkMemorialDetail", obj("pkUser", r.user.get("pkUser"), "memberMemorial", obj("pkMemberMemorial", m.get("pkMemberMemorial"), "version", m.get("version")),
                    "memorialDate", System.currentTimeMillis(), "counts", r.i("counts", 1), "memorialType", en(type, type), "version", 0,
                    "personalInfo", obj("pkPersonalInfo", r.user.get("pkPersonalInfo"), "name", r.u("appView.appName"), "mobilePhone", r.u("phone"))));
        });
        s.on("api/memorialdetail/query", r -> {
            List<JsonObject> rows = st.where("memorialDetails", "memberMemorial.pkMemberMemorial", r.s("memberMemorial"));
            rows.removeIf(d -> r.s("memorialType") != null && !r.s("memorialType").equals(get(d, "memorialType.key")));
            return arr(AppApiModule.sort(rows, r.s("orderString")));
        });

        // files (§4.8)
        s.on("GET api/attachment/{kind}/{name}", r -> file(st, r));
        s.on("GET api/attachment/{kind}/{name}/{part}", r -> file(st, r));
    }

    /** A seeded moment (+08:00) days later, at the same wall-clock time here. */
    static long redate(long millis, long days) {
        return java.time.LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.of("+08:00")).plusDays(days).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    static JsonObject reading(JsonObject e) {
        return obj("pkexamData", e.get("pkexamData"), "member", obj("pkMember", e.get("pkMemberPool")), "createDate", e.get("createDate"), "date", e.get("createDate"),
                "value", e.get("value"), "examDataItem", obj("pkExamDataItem", e.get("pkExamDataItem")), "source", en(get(e, "source"), get(e, "source")),
                "pkHealthExamDataType", e.get("pkExamDataItem"));
    }

    static void paid(Store st, String tradeNo, String method) {
        for (JsonObject p : st.where("payments", "out_trade_no", tradeNo)) p.addProperty("paid", true);
        JsonObject o = st.one("orders", "code", tradeNo);
        if (o != null) AppApiModule.paid(o.getAsJsonObject("preOrder"), method);
        JsonObject f = st.one("accountFlows", "code", tradeNo);
        if (f == null || "Paid".equals(get(f, "payStatus.key"))) return;
        f.add("payStatus", en("Paid", "已支付"));
        f.add("paymentMethod", en(method, "Alipay".equals(method) ? "支付宝" : "微信"));
        for (JsonObject ac : st.where("accounts", "pkMemberPool", get(f, "pkMemberPool")))
            if ("Common".equals(get(ac, "accountType.key"))) ac.addProperty("balance", ac.get("balance").getAsDouble() + f.get("money").getAsDouble());
    }
}
