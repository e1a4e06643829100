/*
 * Registers the app's HTTP endpoints on a MainServer, and each handler answers from the shared
 * Store's tables or changes them. The handlers read tables such as members, addresses, regions,
 * organizations, relations, orders, accounts, news, activities and subsidy projects. The static
 * helpers below build region chains, sort and page rows, reshape records into what the lists read,
 * and mark an order as paid. An order is found by pkPreOrder and only for the user who asks.
 * Paying from an account lowers its balance and logs a flow, and cancelling a paid order that has
 * not started puts the price back on that account.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import static stub.server.MainServer.en;
import static stub.server.MainServer.obj;
import static stub.server.Store.arr;
import static stub.server.Store.get;
import static stub.server.Store.page;

/** The endpoints of com.evvirio.secretarylibrary.http.ApiService (api-endpoints.md §3.1–3.10), from the store. */
public class AppApiModule implements MainServer.Module {
    /** Alipay/WeChat payments stay unpaid unless a test sets this (the stand-in's "the customer paid"). */
    public static volatile boolean externalPaysSucceed;

    static final String[] LEVELS = {"province", "city", "area", "town", "community"};

    /** The region and its parents, top first. */
    static List<JsonObject> chain(Store st, String code) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r = st.one("regions", "code", code); r != null; r = st.one("regions", "code", get(r, "parent")))
            out.add(0, r);
        return out;
    }

    static String fullName(Store st, String code) {
        StringBuilder b = new StringBuilder();
        for (JsonObject r : chain(st, code)) b.append(get(r, "name"));
        return b.toString();
    }

    static boolean has(String text, String part) {
        return part == null || part.isEmpty() || text != null && text.contains(part);
    }

    /** Rows sorted by an orderString "field:desc" (numbers compared as numbers). */
    static List<JsonObject> sort(List<JsonObject> rows, String orderString) {
        if (orderString == null || orderString.isEmpty()) return rows;
        String[] f = orderString.split(":");
        Comparator<JsonObject> c = Comparator.comparingDouble(o -> {
            try {
                return Double.parseDouble(f[0].equals("sales") ? get(item(o), "sales") : get(o, f[0]));
            } catch (Exception e) {
                return 0;
            }
        });
        rows.sort(f.length > 1 && f[1].equals("desc") ? c.reversed() : c);
        return rows;
    }

    /** The account a payment method draws on, or null for a wallet (Alipay, WeChat). */
    static String accountType(String method) {
        return method.equals("CommonAccount") ? "Common" : method.equals("Allowance") ? "Government" : method.equals("CharityAccount") ? "Fund" : null;
    }

    static double distance(JsonObject org, double lat, double lng) {
        double la = Math.toRadians(org.get("latitude").getAsDouble()), lb = Math.toRadians(lat);
        double d = Math.sin((la - lb) / 2), e = Math.sin(Math.toRadians(org.get("longitude").getAsDouble() - lng) / 2);
        return 12742 * Math.asin(Math.sqrt(d * d + Math.cos(la) * Math.cos(lb) * e * e));
    }

    /** The latest version of a client, its download link absolute as the downloader takes it. */
    static JsonObject version(Store st, Req r, String type) {
        JsonObject v = st.one("versions", "type", type);
        if (v == null) return null;
        v = v.deepCopy();
        v.addProperty("link", r.url(get(v, "link")));
        return v;
    }

    static JsonObject fail(String msg) {
        throw new MainServer.Fail(500, msg);
    }

    @Override
    public void register(MainServer s) {
        Store st = s.store;
        // finished orders open for evaluation: seven days from the stand-in's start
        for (JsonObject o : st.filter("orders", o -> "1".equals(get(o, "canEvaluation")) && "Finished".equals(get(o, "preOrder.status.key"))))
            o.addProperty("evaluationDeadline", System.currentTimeMillis() + 7L * 86400000);

        // user misc (§3.1)
        s.on("api/messageManagement/queryCrime", r -> version(st, r, r.s("versionType", "android")));
        s.on("api/member/getOssSTS", r -> obj("success", true, "code", "200", "message", "", "data", OssModule.issue(st, r.s("token"))));

        // family members (§3.2)
        s.on("api/member/queryAppUserFamily", r -> {
            // each with its service address as one line
            JsonArray a = new JsonArray();
            for (JsonObject m : st.where("members", "pkUser", r.u("pkUser"))) {
                JsonObject x = m.deepCopy(), ad = st.one("addresses", "pkContactAddress", get(m, "pkContactAddress"));
                if (ad != null) x.addProperty("serviceDetailAddress", get(ad, "fullName") + get(ad, "detailAddress"));
                // the household address's detail, which the edit screen sends back
                x.add("houseDetail", m.get("houseRegisterDetail"));
                a.add(x);
            }
            return a;
        });
        s.on("api/member/queryMemberByIdNumber", r -> {
            // a member found carries its household code; none: a new person
            JsonObject m = st.one("members", "idNumber", r.s("idNumber"));
            return m != null ? m : obj("message", "未找到该身份证号的会员");
        });
        MainServer.Handler saveMember = r -> {
            JsonObject m = r.s("pkMemberContacts") == null ? null : st.one("members", "pkMemberContacts", r.s("pkMemberContacts"));
            if (m == null) {
                JsonObject pool = st.one("members", "idNumber", r.s("PersonalInfo.idNumber"));
                m = st.add("members", null, obj("pkUser", r.user.get("pkUser"), "pkMemberContacts", String.valueOf(st.next()),
                        "pkMemberPool", pool != null ? pool.get("pkMemberPool") : MainServer.json(st.next()), "isMember", 0));
                m.add("pkPersonalInfo", pool != null ? pool.get("pkPersonalInfo") : MainServer.json(st.next()));
            }
            JsonObject p = r.obj("nickName", "pkContactAddress", "PersonalInfo.name", "PersonalInfo.phone", "PersonalInfo.sex",
                    "PersonalInfo.birthday", "PersonalInfo.houseRegisterDetail", "PersonalInfo.idNumber");
            JsonObject pi = p.has("PersonalInfo") ? p.remove("PersonalInfo").getAsJsonObject() : new JsonObject();
            for (String k : pi.keySet()) m.add(k, pi.get(k));
            for (String k : p.keySet()) m.add(k, p.get(k));
            if (r.s("PersonalInfo.phone") != null) m.addProperty("mobilePhone", r.s("PersonalInfo.phone"));
            if (r.s("PersonalInfo.idType") != null) m.add("idType", st.one("idTypes", "key", r.s("PersonalInfo.idType")));
            String b = get(m, "birthday");
            if (b != null && b.length() >= 4) m.addProperty("age", java.time.Year.now().getValue() - Integer.parseInt(b.substring(0, 4)));
            String code = r.s("PersonalInfo.houseRegister.code");
            if (code != null) {
                m.addProperty("code", code);
                String[] names = {"province", "city", "county", "townStreet", "community"};
                List<JsonObject> c = chain(st, code);
                for (int i = 0; i < c.size() && i < names.length; i++) {
                    m.add(names[i], c.get(i).get("name"));
                    m.add(names[i] + "Id", c.get(i).get("code"));
                }
            }
            return obj("code", "0", "message", "保存成功", "msg", "添加成功!");
        };
        s.on("api/member/addmember", saveMember);
        s.on("api/member/updatemember", saveMember);
        s.on("api/member/remove", r -> st.remove("members", "pkMemberContacts", r.s("pkMemberContacts"))
                ? obj("code", "0", "message", "删除成功") : obj("code", "1", "message", "成员不存在"));

        // addresses and regions (§3.3)
        MainServer.Handler saveAddress = r -> {
            JsonObject a = r.s("pkContactAddress") == null ? st.add("addresses", "pkContactAddress",
                    obj("pkMemberPool", Req.val(r.s("pkMemberPool", r.u("pkMemberPool"))), "pkUser", r.user.get("pkUser"),
                            "addressStatus", en("Normal", "正常")))
                    : st.one("addresses", "pkContactAddress", r.s("pkContactAddress"));
            if (a == null) fail("地址不存在");
            String code = r.s("address.code", r.s("code"));
            List<JsonObject> c = chain(st, code);
            if (code != null && c.isEmpty()) fail("行政区划不存在");
            for (int i = 0; i < c.size(); i++) {
                JsonObject reg = c.get(i);
                a.add(LEVELS[i], obj("code", reg.get("code"), "name", reg.get("name"), "fullName", fullName(st, get(reg, "code"))));
            }
            if (code != null) a.addProperty("fullName", fullName(st, code));
            r.update(a, "detailAddress");
            boolean add = r.s("pkContactAddress") == null;
            return obj("code", "200", "message", add ? "添加成功" : "修改成功", "msg", add ? "添加成功!" : "修改成功!");
        };
        s.on("POST api/contactaddress/add", saveAddress);
        s.on("api/contactaddress/update", saveAddress);
        s.on("api/contactaddress/deletecontactaddress", r -> st.remove("addresses", "pkContactAddress", r.s("pkContactAddress"))
                ? obj("code", "200", "message", "删除成功") : fail("地址不存在"));
        // this client keeps addressStatus as the bare key
        s.on("api/contactaddress/querybyappuser2", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : st.filter("addresses", a -> r.s("pkMemberPool", r.u("pkMemberPool")).equals(get(a, "pkMemberPool")))) {
                JsonObject x = a.deepCopy();
                x.addProperty("addressStatus", get(a, "addressStatus.key"));
                rows.add(x);
            }
            return page(rows, r.i("pageSize", 1) - 1, r.i("pageCount", 15));
        });
        s.on("api/administrativedivision/query", r -> arr(st.where("regions", "parent", r.s("code", "0"))));
        s.on("api/evvirioBi/queryAdministrativeDivisions", r -> arr(st.where("regions", "parent", r.s("code", "0"))));
        // the picker's level: the regions under the code ("0": the provinces)
        s.on("api/pub/user/administrativedivision/queryALL", r -> obj("code", "200", "data", arr(st.where("regions", "parent", r.s("code", "0")))));
        s.on("api/serviceclass/queryServiceAreaList", r -> arr(st.all("serviceAreas")));

        // institutions (§3.4)
        s.on("api/appOrganization/queryFollowOrgAndRecommendOrg", r -> {
            double lat = r.d("latitude", 0), lng = r.d("longitude", 0);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : st.filter("organizations", o -> r.s("type", "").equals(get(o, "type"))
                    && has(get(o, "areaCode"), r.s("areaCode"))
                    && (has(get(o, "name"), r.s("nameOrstreet")) || has(get(o, "street"), r.s("nameOrstreet"))))) rows.add(listed(org(st, r, o, lat, lng)));
            sort(rows, "Distance".equals(r.s("queryType")) ? "distanceKm:asc" : "Bespoke".equals(r.s("queryType")) ? "serviceCount:desc" : null);
            return obj("count", rows.size(), "recommendOrg", page(rows, r.i("page", 1) - 1, r.i("size", 15)));
        });
        s.on("api/appOrganization/queryOrgByNameOrStreet", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject o : st.filter("organizations", o -> (r.s("type") == null || r.s("type").equals(get(o, "type")))
                    && (has(get(o, "name"), r.s("nameOrstreet")) || has(get(o, "street"), r.s("nameOrstreet"))))) a.add(listed(org(st, r, o, 0, 0)));
            return obj("data", a);
        });
        s.on("api/appOrganization/queryOrgBypkOrganization", r -> org(st, r, st.one("organizations", "pkOrganization", r.s("pkOrganization")), 0, 0));
        s.on("api/appOrganization/saveFollowOrg", r -> {
            st.all("follows").removeAll(st.filter("follows", f -> r.u("pkUser").equals(get(f, "pkUser")) && r.s("pkOrganization", "").equals(get(f, "pkOrganization"))));
            if ("Follow".equals(r.s("type"))) st.add("follows", null, obj("pkUser", r.user.get("pkUser"), "pkOrganization", r.s("pkOrganization")));
            return obj("code", "0", "msg", "Follow".equals(r.s("type")) ? "关注成功" : "取消关注成功");
        });
        s.on("api/order/food/findMemberDiningIsRun", r -> {
            JsonObject o = st.one("organizations", "pkOrganization", r.s("pkOrganization"));
            return obj("code", "200", "msg", "", "data", o != null && o.has("diningRun") && o.get("diningRun").getAsBoolean() ? 1 : 0);
        });
        s.on("api/appOrganization/queryOrgServiceClass", r -> obj("code", "200", "data", arr(st.all("serviceClasses"))));
        s.on("api/serviceOrder/addServiceOrder", r -> {
            JsonObject o = st.one("organizations", "pkOrganization", r.s("pkOrganization"));
            if (o == null) return obj("code", "fail", "massage", "机构不存在", "msg", "机构不存在");
            JsonObject sc = st.one("serviceClasses", "pkServiceClass", r.s("pkServiceClass"));
            JsonObject a = r.obj("name", "sex", "idNumber", "phone", "pkOrganization", "pkServiceClass", "code", "communityStr", "residentialAddress", "contacts", "contactsPhone");
            a.addProperty("appMemo", r.s("memo"));
            String birth = r.s("idNumber", "").length() == 18 ? r.s("idNumber").substring(6, 10) : null;
            if (birth != null) a.addProperty("age", java.time.Year.now().getValue() - Integer.parseInt(birth));
            for (String k : new String[]{"type", "street", "orgImg"}) a.add(k, o.get(k));
            a.add("orgName", o.get("name"));
            a.add("serviceName", sc == null ? null : sc.get("name"));
            a.addProperty("visit", "NO");
            a.addProperty("createDate", System.currentTimeMillis());
            a.add("pkUser", r.user.get("pkUser"));
            st.add("orgApplies", "pkAppServiceOrder", a);
            return obj("code", "success", "massage", "提交成功", "msg", "提交成功");
        });
        s.on("api/serviceOrder/queryOrgOrderGird", r -> page(st.filter("orgApplies", a -> r.u("pkUser").equals(get(a, "pkUser"))
                && r.s("type", "").equals(get(a, "type"))), r.i("page", 1) - 1, r.i("size", 15)));
        s.on("api/serviceOrder/queryDetailsByPk", r -> st.one("orgApplies", "pkAppServiceOrder", r.s("pkAppServiceOrder")));

        // services and orders (§3.5)
        s.on("api/serviceclass/query", r -> arr(st.all("serviceClasses")));
        s.on("api/banner/query", r -> arr(st.where("banners", "pageType", r.s("pageType"))));
        s.on("api/orgservicerelation/provider", r -> page(sort(st.filter("relations", o -> r.s("type", "").equals(get(o, "type.key"))
                        && (r.s("serviceType.serviceClass.pkServiceClass") == null || r.s("serviceType.serviceClass.pkServiceClass").equals(get(o, "pkServiceClass")))
                        && (r.s("organization") == null || r.s("organization").equals(get(o, "organization.pkOrganization")))),
                r.s("orderString")), r.i("firstResult", 0), r.i("maxResults", 15)));
        s.on("api/orgservicerelation/searchbyname", r -> page(st.filter("relations", o -> (r.s("type") == null || r.s("type").equals(get(o, "type.key")))
                        && (has(get(o, "servicePackage.name"), r.s("str")) || has(get(o, "serviceType.name"), r.s("str")))),
                r.i("firstResult", 0), r.i("maxResults", 15)));
        s.on("api/orgservicerelation/getPopularServiceListApp", r -> {
            JsonArray a = new JsonArray();
            for (JsonElement e : page(sort(new ArrayList<>(st.all("relations")), "sales:desc"), r.i("firstResult", 0), r.i("maxResults", 5))) {
                JsonObject o = e.getAsJsonObject(), x = item(o);
                a.add(obj("pkServicePackage", get(x, "pkServicePackage"), "pkServiceType", get(x, "pkServiceType"), "serviceName", x.get("name"),
                        "orgName", get(o, "organization.name"), "price", o.get("price"), "sales", x.get("sales"),
                        "type", get(o, "type.key"), "funding", x.get("funding"), "selfPaying", x.get("selfPaying")));
            }
            return a;
        });
        s.on("api/app/findProviderOrgList", r -> obj("code", "200", "msg", "", "data", obj("dataList",
                page(st.filter("organizations", o -> r.s("areaCode", "").isEmpty() || has(get(o, "areaCode"), r.s("areaCode"))),
                        r.i("pageNum", 1) - 1, r.i("pageSize", 15)))));
        s.on("api/orgservicerelation/getevaluation", r -> {
            JsonObject o = st.one("relations", "pkOrgServiceRelation", r.s("pkSource"));
            if (o == null) return obj("success", false);
            List<JsonObject> ev = st.filter("orders", x -> get(o, "pkOrgServiceRelation").equals(get(x, "pkOrgServiceRelation")) && x.has("serviceEvaluation"));
            double sum = 0;
            for (JsonObject x : ev) sum += x.get("serviceEvaluation").getAsDouble();
            return obj("success", true, "orgServiceRelation", o, "serviceArea", o.get("serviceArea"), "serviceCountList", o.get("serviceCountList"),
                    "evaluation", ev.isEmpty() ? "5.0" : String.format("%.1f", sum / ev.size()), "pictureUrl", get(item(o), "pictureUrl"), "spstrSet", ev.size());
        });
        s.on("api/serAgreement/findList", r -> arr(st.all("agreements")));
        s.on("api/perorder/createapppreorder", r -> {
            JsonObject rel = st.one("relations", "pkOrgServiceRelation", r.s("pkOrgServiceRelation"));
            JsonObject m = st.one("members", "pkMemberPool", r.s("memberPool"));
            if (rel == null || m == null) return obj("exMessage", rel == null ? "服务不存在" : "服务对象不存在", "stackTrace", "");
            JsonObject addr = st.one("addresses", "pkContactAddress", r.s("pkContactAddress", r.s("contactAddress")));
            int n = Math.max(1, r.i("number", 1));
            long pk = st.next(), now = System.currentTimeMillis();
            JsonObject item = item(rel);
            boolean pack = "ServicePackage".equals(get(rel, "type.key"));
            JsonArray types = new JsonArray();
            if (pack && rel.has("serviceCountList")) for (JsonElement e : rel.getAsJsonArray("serviceCountList")) {
                JsonObject c = e.getAsJsonObject();
                types.add(obj("serviceType", obj("pkServiceType", c.get("pkServiceType"), "name", c.get("serviceTypeName")), "count", c.get("count")));
            }
            else types.add(obj("serviceType", item, "count", 1));
            JsonObject o = st.add("orders", null, obj("pkUser", r.user.get("pkUser"), "pkOrgServiceRelation", rel.get("pkOrgServiceRelation"),
                    "preOrder", obj("pkPreOrder", pk, "code", "PO" + pk, "price", rel.get("price").getAsDouble() * n, "createDate", now,
                            "endDate", now + 30L * 86400000, "remark", r.s("remark"), "status", en("Unpaid", "待付款"),
                            "payStatus", en("UnPaid", "未支付"), "emptionType", rel.get("type")),
                    "memberPool", obj("pkMemberPool", m.get("pkMemberPool"), "personalInfo", obj("name", m.get("name"), "mobilePhone", m.get("mobilePhone"))),
                    "organization", rel.get("organization"), "interimOrder", obj("number", n),
                    "serviceAreaList", rel.get("serviceArea"), "canEvaluation", 1,
                    "contactAddress", addr == null ? null : obj("address", obj("fullName", addr.get("fullName")), "detailAddress", addr.get("detailAddress"))));
            content(o, pack ? item : null, types, n);
            return obj("pkPreOrder", pk);
        });
        s.on("api/perorder/interfaceQuery", r -> {
            List<JsonObject> rows = st.filter("orders", o -> r.u("pkUser").equals(get(o, "pkUser"))
                    && (r.s("orderStatus", "").isEmpty() || r.s("orderStatus").equals(get(o, "preOrder.status.key"))));
            rows.sort(Comparator.comparingLong(o -> -o.getAsJsonObject("preOrder").get("createDate").getAsLong()));
            return page(rows, r.i("firstResult", 0), r.i("maxResults", 10));
        });
        s.on("api/memberservicesigning/interfacequeryone", r -> order(st, r));
        s.on("api/perorder/updateByPkOreorder", r -> {
            JsonObject o = order(st, r), pre = o.getAsJsonObject("preOrder");
            if (!"Unpaid".equals(get(pre, "status.key")) && !"NoStart".equals(get(pre, "status.key"))) return obj("success", false, "message", "订单已开始,不能取消");
            // a paid order not yet started: the price goes back to the account that paid
            String type = "Paid".equals(get(pre, "payStatus.key")) ? accountType(String.valueOf(get(pre, "paymentMethod.key"))) : null;
            for (JsonObject ac : st.where("accounts", "pkMemberPool", get(o, "memberPool.pkMemberPool")))
                if (type != null && type.equals(get(ac, "accountType.key"))) {
                    ac.addProperty("balance", ac.get("balance").getAsDouble() + pre.get("price").getAsDouble());
                    st.add("accountFlows", null, obj("pkMemberPool", ac.get("pkMemberPool"), "accountType", type, "name", "退款 " + get(pre, "code"),
                            "money", pre.get("price"), "creatdate", System.currentTimeMillis(), "paymentMethod", get(pre, "paymentMethod.key")));
                }
            pre.add("status", en("Cancelled", "已取消"));
            return obj("success", true, "message", "取消成功");
        });
        s.on("api/perorder/addServiceEvaluation", r -> {
            JsonObject o = order(st, r);
            // the list offers it on a finished order still open for evaluation
            String k = get(o, "preOrder.status.key");
            if (!"Evaluated".equals(k) && !("Finished".equals(k) && "1".equals(get(o, "canEvaluation")))) return obj("code", 500, "msg", "订单不可评价");
            r.update(o, "serviceEvaluation", "evaluationContent");
            o.getAsJsonObject("preOrder").add("status", en("Finished", "已完成"));
            o.addProperty("canEvaluation", 0);
            return obj("code", 200, "msg", "评价成功");
        });
        s.on("api/servpackservtyperelation/queryServiceType", r -> {
            JsonObject rel = st.one("relations", "servicePackage.pkServicePackage", r.s("pkServicePackage"));
            return rel == null || !rel.has("serviceCountList") ? new JsonArray() : rel.get("serviceCountList");
        });

        // payment and accounts (§3.6)
        s.on("api/appuser/queryUserAccount", r -> obj("ablePay", true, "dataList", arr(st.where("accounts", "pkMemberPool", r.s("pkMemberPool")))));
        s.on("api/appuser/queryMemberAccout", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject ac : st.where("accounts", "pkMemberPool", r.s("pkMember")))
                a.add(obj("name", get(ac, "accountType.value"), "money", ac.get("balance"), "creatdate", ac.get("creatdate"), "accountType", ac.get("accountType")));
            return obj("list", a);
        });
        s.on("api/appuser/queryAccoutType", r -> obj("list", arr(st.filter("accounts", ac -> r.s("pkMember", "").equals(get(ac, "pkMemberPool"))
                && r.s("accountType", "").equals(get(ac, "accountType.key"))))));
        s.on("api/appuser/queryAccoutTypeDetail", r -> {
            // the cash tab asks for PubCommon: the common account; accoutCount is its balance
            String type = "PubCommon".equals(r.s("accountType")) ? "Common" : r.s("accountType");
            List<JsonObject> rows = new ArrayList<>();
            // a top-up not yet paid is no bill
            for (JsonObject f : st.filter("accountFlows", f -> r.s("pkMemberPool", "").equals(get(f, "pkMemberPool")) && (type == null || type.equals(get(f, "accountType")))
                    && !"UnPaid".equals(get(f, "payStatus.key")))) {
                JsonObject x = f.deepCopy();
                if (x.has("paymentMethod") && x.get("paymentMethod").isJsonObject()) x.add("paymentMethod", x.getAsJsonObject("paymentMethod").get("key"));
                rows.add(x);
            }
            double balance = 0;
            for (JsonObject ac : st.where("accounts", "pkMemberPool", r.s("pkMemberPool")))
                if (type == null || type.equals(get(ac, "accountType.key"))) balance += ac.get("balance").getAsDouble();
            return obj("accoutCount", balance, "list", page(rows, r.i("page", 1) - 1, r.i("size", 15)));
        });
        s.on("api/perorder/payapppreorder", r -> {
            JsonObject o = order(st, r), pre = o.getAsJsonObject("preOrder");
            String method = r.s("paymentMethod", ""), code = get(pre, "code");
            if (!"UnPaid".equals(get(pre, "payStatus.key"))) return obj("code", code, "resultCode", "500", "resultMsg", "订单已支付");
            double price = pre.get("price").getAsDouble();
            String type = accountType(method);
            if (type != null) {
                JsonObject ac = null;
                for (JsonObject a : st.where("accounts", "pkMemberPool", get(o, "memberPool.pkMemberPool")))
                    if (type.equals(get(a, "accountType.key"))) ac = a;
                if (ac == null) return obj("code", code, "resultCode", "500", "resultMsg", "账户不存在");
                if (ac.get("balance").getAsDouble() < price) return obj("code", code, "resultCode", "500", "resultMsg", "余额不足");
                ac.addProperty("balance", ac.get("balance").getAsDouble() - price);
                st.add("accountFlows", null, obj("pkMemberPool", ac.get("pkMemberPool"), "accountType", type, "name", "服务消费 " + code,
                        "money", -price, "creatdate", System.currentTimeMillis(), "paymentMethod", method));
                paid(pre, method);
                return obj("code", code, "resultCode", "200", "resultMsg", "支付成功");
            }
            if (!method.equals("Alipay") && !method.equals("WeChat")) return obj("code", code, "resultCode", "500", "resultMsg", "不支持的支付方式");
            if (externalPaysSucceed) paid(pre, method);
            // The Alipay and WeChat reply holds fixed strings where the real payment services give
            // signed data: appId, partnerId and sign are constants, and the Alipay order string
            // carries only the trade number and the amount.
            return obj("code", code, "resultCode", "200", "resultMsg", "", "signOrderUrl", "out_trade_no=" + code + "&total_amount=" + price,
                    "payOrderResData", obj("appId", "wx-stub", "partnerId", "stub", "prepayId", "prepay" + code, "nonceStr", "n" + st.next(),
                            "timeStamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "stub"));
        });
        s.on("api/perorder/payconfirm", r -> {
            JsonObject o = order(st, r);
            return obj("preOrder", o.get("preOrder"), "member", o.get("memberPool"), "number", get(o, "interimOrder.number"),
                    "address", get(o, "contactAddress.detailAddress"));
        });
        s.on("api/perorder/payCheck", r -> obj("pkPreOrder", r.s("pkPreOrder"), "payStatus", order(st, r).getAsJsonObject("preOrder").get("payStatus")));

        // health (§3.7)
        s.on("api/phyexamreport/getLatestExamDataByPkMember", r -> arr(st.where("examData", "pkMemberPool", r.s("pkMemberPool"))));
        s.on("api/phyexamreport/queryallphyexamreportbypkmember", r -> page(st.where("reports", "member", r.s("pkMemberPool", r.s("pkMember"))),
                r.i("firstResult", 1) - 1, r.i("maxResults", 10)));
        // the page the report screens show (MEReportActivity.reportUrl); web views carry no session
        s.open("api/phyexamreport/report.html");
        s.on("api/phyexamreport/report.html", r -> {
            JsonObject rep = st.one("reports", "pkPhyExamReport", r.s("pkPhyExamReport"));
            if (rep == null) throw new MainServer.Fail(404, "报告不存在");
            StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + get(rep, "name") + "</title></head><body><table>");
            for (JsonObject d : st.where("examData", "pkMemberPool", get(rep, "member")))
                b.append("<tr><td>").append(get(d, "itemName")).append("</td><td>").append(get(d, "value")).append("</td></tr>");
            return b.append("</table></body></html>").toString();
        });
        s.on("api/cancercuestionnaire/get", r -> st.one("cancerReports", "pkPhyExamReport", r.s("phyExamReport.pkPhyExamReport")));

        // news and messages (§3.8)
        s.on("api/newstype/query", r -> arr(st.all("newsTypes")));
        s.on("api/appnews/query", r -> page(news(st, r), r.i("firstResult", 0), r.i("maxResults", 15)));
        s.on("api/appnews/appQueryAppNews", r -> page(news(st, r), r.i("page", 1) - 1, r.i("Size", 10)));
        s.on("api/appnews/querynews", r -> {
            JsonObject n = st.one("news", "pkAppNews", r.s("pkAppNews")).deepCopy();
            n.addProperty("likeNews", st.one("likes", "key", r.u("pkUser") + "/" + r.s("pkAppNews")) != null);
            return n;
        });
        s.on("api/appnews/{pkAppNews}/likenumadd1", r -> {
            JsonObject n = st.one("news", "pkAppNews", r.s("pkAppNews"));
            String key = r.u("pkUser") + "/" + r.s("pkAppNews");
            if (n == null || st.one("likes", "key", key) != null) return obj("result", false);
            st.add("likes", null, obj("key", key));
            n.addProperty("likeNum", n.get("likeNum").getAsInt() + 1);
            return obj("result", true);
        });
        s.on("api/appnews/{pkAppNews}/sharenumadd1", r -> {
            JsonObject n = st.one("news", "pkAppNews", r.s("pkAppNews"));
            if (n == null) return obj("result", false);
            n.addProperty("shareNum", n.get("shareNum").getAsInt() + 1);
            return obj("result", true);
        });
        s.on("api/pushMessage/queryMessageGroup", r -> {
            List<JsonObject> latest = new ArrayList<>();
            for (JsonObject m : sort(messages(st, r, null), "sendDate:desc")) {
                boolean seen = false;
                for (JsonObject l : latest) seen |= get(l, "type").equals(get(m, "type"));
                if (!seen) latest.add(m);
            }
            return arr(latest);
        });
        s.on("api/pushMessage/queryAppPushGird", r -> page(sort(messages(st, r, r.s("type")), "sendDate:desc"), r.i("page", 1) - 1, r.i("size", 15)));

        // activities (§3.9)
        MainServer.Handler activities = r -> page(keys(st.filter("activities", a -> (r.s("pkOrganization", "").isEmpty() || r.s("pkOrganization").equals(get(a, "pkOrganization")))
                && (r.s("activityStatus", "").isEmpty() || r.s("activityStatus").equals(get(a, "activityStatus.key"))) && has(get(a, "name"), r.s("name")))),
                r.i("page", 1) - 1, r.i("size", 15));
        s.on("api/activity/queryappactivity", activities);
        s.on("api/activity/searchappactivity", activities);
        s.on("api/activity/appactivitydetail", r -> {
            JsonObject a = st.one("activities", "pkActivity", r.s("pkActivity", r.s("activity.pkActivity")));
            return a == null ? null : keys(Collections.singletonList(a)).get(0);
        });
        s.on("api/activitysignup/savesignup", r -> {
            JsonObject a = st.one("activities", "pkActivity", r.s("pkActivity"));
            if (a == null || "Finished".equals(get(a, "activityStatus.key"))) return obj("code", "1", "msg", "活动已结束");
            String key = r.s("memberPool") + "/" + r.s("pkActivity");
            if (st.one("signups", "key", key) != null) return obj("code", "3", "msg", "已报名");
            if (a.get("activityNumber").getAsInt() >= a.get("mostActivityNumber").getAsInt()) return obj("code", "2", "msg", "名额已满");
            a.addProperty("activityNumber", a.get("activityNumber").getAsInt() + 1);
            st.add("signups", null, obj("key", key, "pkMemberPool", r.s("memberPool"), "pkActivity", a.get("pkActivity"),
                    "registrationTime", r.s("registrationTime"), "signUpWay", r.s("signUpWay")));
            return obj("code", "0", "msg", "报名成功");
        });
        s.on("api/activity/appmyactivity", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject su : st.where("signups", "pkMemberPool", r.s("pkMemberPool")))
                rows.add(st.one("activities", "pkActivity", get(su, "pkActivity")));
            return page(keys(rows), r.i("firstResult", 0), r.i("size", 15));
        });

        // subsidies and charity fund (§3.10)
        s.on("api/subsidyproject/query", r -> r.s("pkSubsidyProject") != null ? arr(st.where("subsidyProjects", "pkSubsidyProject", r.s("pkSubsidyProject")))
                : page(st.filter("subsidyProjects", p -> has(get(p, "type"), r.s("type")) && has(get(p, "subsidyProjectStatus.key"), r.s("status"))),
                r.i("firstResult", 0), r.i("maxResults", 15)));
        s.on("api/applymember/query", r -> r.s("pkApplyMember") != null ? arr(st.where("applies", "pkApplyMember", r.s("pkApplyMember")))
                : page(st.filter("applies", a -> r.u("pkUser").equals(get(a, "pkUser")) && (r.s("applyMember", "").isEmpty() || r.s("applyMember").equals(get(a, "applyMember")))
                && has(get(a, "subsidyProject.type"), r.s("subsidyProject.type"))), r.i("firstResult", 0), r.i("maxResults", 15)));
        s.on("api/applymember/apply", r -> {
            JsonObject p = st.one("subsidyProjects", "pkSubsidyProject", r.s("subsidyProject.pkSubsidyProject", r.s("subsidyProject")));
            if (p == null) return obj("success", false, "message", "项目不存在");
            if (p.has("surplusNum") && p.get("surplusNum").getAsInt() <= 0) return obj("success", false, "message", "名额已满");
            for (JsonObject a : st.where("applies", "pkUser", r.u("pkUser")))
                if (get(p, "pkSubsidyProject").equals(get(a, "subsidyProject.pkSubsidyProject"))) return obj("success", false, "message", "您已申请过该项目");
            JsonObject a = r.obj("description", "identityCardJust", "identityCardBack", "accountBook", "residencePermit", "lowSecurityCriticalEvidence",
                    "certificateOfDisabledSoldiers", "theFamiliesOfMartyrsCertificates", "otherDocuments");
            a.add("pkUser", r.user.get("pkUser"));
            // the app asks for its applications by its stored pkMember, which holds the pkUser
            a.add("applyMember", r.user.get("pkUser"));
            a.addProperty("applyDate", System.currentTimeMillis());
            a.add("subsidyProject", obj("pkSubsidyProject", p.get("pkSubsidyProject"), "name", p.get("name"), "type", p.get("type")));
            a.add("applyStatus", en("OnGoing", "审核中"));
            a.add("memberPool", obj("personalInfo", obj("name", r.s("userName", r.u("appView.appName")), "sex", LibraryModule.sex(r.s("sex")), "mobilePhone", r.s("phone"),
                    "idNumber", r.s("idNumber"), "houseRegister", obj("fullName", r.s("permanentAddress")), "houseRegisterDetail", "")));
            st.add("applies", "pkApplyMember", a);
            p.addProperty("applyNum", p.get("applyNum").getAsInt() + 1);
            if (p.has("surplusNum")) p.addProperty("surplusNum", p.get("surplusNum").getAsInt() - 1);
            return obj("success", true, "message", "申请成功", "pkApplyMember", a.get("pkApplyMember"));
        });
        s.on("api/applymember/upload", r -> {
            JsonObject a = st.one("applies", "pkApplyMember", r.s("pkApplyMember"));
            if (a == null || r.files.isEmpty()) return obj("code", "fail", "massage", "上传失败", "msg", "上传失败");
            st.add("uploads", null, obj("pkApplyMember", a.get("pkApplyMember"), "number", r.s("number"), "size", r.files.values().iterator().next().length));
            return obj("code", "success", "massage", "", "msg", "上传成功!");
        });
    }

    static JsonObject org(Store st, Req r, JsonObject o, double lat, double lng) {
        if (o == null) return null;
        JsonObject x = o.deepCopy();
        x.addProperty("follow", st.filter("follows", f -> r.u("pkUser").equals(get(f, "pkUser")) && get(o, "pkOrganization").equals(get(f, "pkOrganization"))).size() > 0);
        if (lat != 0 || lng != 0) {
            double km = distance(o, lat, lng);
            x.addProperty("distanceKm", km);
            x.addProperty("distance", String.format("%.1f", km));
        }
        return x;
    }

    /** An institution in a list: its ownership as the bare key (the detail keeps the object). */
    static JsonObject listed(JsonObject x) {
        x.addProperty("orgOwnership", get(x, "orgOwnership.key"));
        return x;
    }

    /** The package or the service type a relation sells. */
    static JsonObject item(JsonObject rel) {
        JsonElement e = rel.get("ServicePackage".equals(get(rel, "type.key")) ? "servicePackage" : "serviceType");
        return e == null || !e.isJsonObject() ? new JsonObject() : e.getAsJsonObject();
    }

    /** What the order screens read of an order's content: a row a service type {serviceType, count} (each with the package bought, if one), and the services left. */
    static void content(JsonObject o, JsonElement pack, JsonArray types, int n) {
        JsonArray rows = new JsonArray();
        int left = 0;
        for (JsonElement e : types) {
            JsonObject t = e.getAsJsonObject();
            int c = n * t.get("count").getAsInt();
            rows.add(obj("count", c, "toBeSent", c, "servicePackage", pack, "serviceType", t.get("serviceType")));
            left += c;
        }
        o.add("preOrderContent", rows);
        o.addProperty("remainingNumberOfServices", left);
    }

    static JsonObject order(Store st, Req r) {
        JsonObject o = st.one("orders", "preOrder.pkPreOrder", r.s("pkPreOrder"));
        if (o == null || !r.u("pkUser").equals(get(o, "pkUser"))) throw new MainServer.Fail(500, "订单不存在");
        return o;
    }

    static void paid(JsonObject pre, String method) {
        pre.add("payStatus", en("Paid", "已支付"));
        pre.add("status", en("NoStart", "待服务"));
        pre.add("paymentMethod", en(method, method));
        pre.addProperty("payTime", System.currentTimeMillis());
    }

    static List<JsonObject> news(Store st, Req r) {
        List<JsonObject> rows = st.filter("news", n -> has(get(n, "releasedStatus.key"), r.s("releasedStatus"))
                && (r.s("top") == null || r.s("top").equalsIgnoreCase(get(n, "top"))) && (r.s("seal") == null || r.s("seal").equalsIgnoreCase(get(n, "seal")))
                && (r.s("newsType", "").isEmpty() || r.s("newsType").equals(get(n, "newsType.pkNewsType"))));
        return sort(rows, "releaseDate:desc");
    }

    static List<JsonObject> messages(Store st, Req r, String type) {
        return st.filter("pushMessages", m -> (!m.has("pkUser") || r.u("pkUser").equals(get(m, "pkUser"))) && (type == null || type.equals(get(m, "type"))));
    }

    /** Copies of the activities as this app's lists read them: status and type by their keys. */
    static List<JsonObject> keys(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : rows) {
            JsonObject c = a.deepCopy();
            c.addProperty("activityStatus", get(a, "activityStatus.key"));
            c.addProperty("activityType", get(a, "activityType.key"));
            out.add(c);
        }
        return out;
    }
}
