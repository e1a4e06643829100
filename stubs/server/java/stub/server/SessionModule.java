/*
 * Serves login, logout, registration and the session user's own data from MainServer's shared
 * Store and session map. Failed-login counts, verification codes and issued tokens are kept as
 * fields and rows in that store. Handlers under the open prefixes run without a session. The "me",
 * "my" and update handlers read r.user directly, so they rely on the session check in
 * MainServer.serve.
 */
package stub.server;

import com.google.gson.JsonObject;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Random;

import static stub.server.MainServer.obj;

/** Login, logout, registration and the logged-in user's own data (api-endpoints.md §2, §3.1). */
public class SessionModule implements MainServer.Module {
    /**
     * j_password arrives as AESCipher.encryptAES(pwd) when aes_flag=true: AES/ECB/PKCS5Padding over the UTF-8
     * password, key = UTF-8 bytes of the setting aes.key (system property; default "EvvirioAesKey16!", 16 chars),
     * result Base64 (standard alphabet; line breaks ignored).
     */
    public static final String AES_KEY = System.getProperty("aes.key", "EvvirioAesKey16!");

    static String decrypt(String b64) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            // A '+' in a form-encoded value decodes to a space, so spaces are turned back into '+'
            // before Base64 decoding. Any decoding or cipher failure gives null, which then never
            // equals the stored password, so it counts as a failed attempt.
            return new String(c.doFinal(Base64.getMimeDecoder().decode(b64.replace(" ", "+"))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private final Random random = new Random();

    @Override
    public void register(MainServer s) {
        Store st = s.store;
        for (String o : new String[]{"j_spring_security", "sign_in.jsp", "api/pub/", "api/register/"}) s.open(o);
        // login: j_password decrypted as said at AES_KEY; 5 wrong passwords lock the account
        s.on("j_spring_security_check", r -> {
            String name = r.s("j_username", "").split("@@@")[0];
            String pwd = "true".equals(r.s("aes_flag")) ? decrypt(r.s("j_password", "")) : r.s("j_password");
            JsonObject u = st.one("users", "phone", name);
            if (u == null) throw new MainServer.Fail(401, "用户名或密码错误");
            int fails = u.has("fails") ? u.get("fails").getAsInt() : 0;
            if (fails >= 5) throw new MainServer.Fail(401, "密码输入错误超过5次，账户已被封存，如需解封请联系管理员");
            if (!u.get("password").getAsString().equals(pwd)) {
                u.addProperty("fails", ++fails);
                throw new MainServer.Fail(401, fails >= 5 ? "密码输入错误超过5次，账户已被封存，如需解封请联系管理员"
                        : "密码输入错误 " + fails + " 次，超过5次账户将被封存");
            }
            u.addProperty("fails", 0);
            MainServer.header(r.ex, "Set-Cookie", "JSESSIONID=" + s.login(u) + "; Path=/; HttpOnly");
            return obj("success", true);
        });
        s.on("j_spring_security_logout", r -> {
            String sid = MainServer.cookie(r.ex, "JSESSIONID");
            if (sid != null) s.sessions.remove(sid);
            return MainServer.LOGIN_PAGE;
        });
        s.on("sign_in.jsp", r -> MainServer.LOGIN_PAGE);

        // registration: the code is "sent" by printing it (no SMS here); it is kept in the store
        s.on("api/register/getvalidatecode", r -> {
            String phone = r.s("phone");
            boolean known = st.one("users", "phone", phone) != null;
            if (phone == null || known != "forget".equals(r.s("source")))
                throw new MainServer.Fail(500, known ? "该手机号已注册" : "该手机号未注册");
            String code = String.format("%06d", random.nextInt(1000000));
            st.all("validateCodes").removeAll(st.where("validateCodes", "phone", phone));
            st.add("validateCodes", null, obj("phone", phone, "code", code, "checked", false));
            System.out.println("[main-server] SMS to " + phone + ": " + code);
            return obj("code", "200", "msg", "验证码已发送");
        });
        s.on("api/register/verificationcode", r -> {
            JsonObject c = st.one("validateCodes", "phone", r.s("phone"));
            if (c == null || !c.get("code").getAsString().equals(r.s("validatecode"))) return obj("code", "500", "msg", "验证码错误");
            c.addProperty("checked", true);
            return obj("code", "200", "msg", "验证成功");
        });
        s.on("api/register/register", r -> {
            String phone = r.s("phone"), id = r.s("idCardNum", "");
            JsonObject c = st.one("validateCodes", "phone", phone);
            if (st.one("users", "phone", phone) != null) return obj("code", "500", "msg", "该手机号已注册");
            if (c == null || !c.get("checked").getAsBoolean()) return obj("code", "500", "msg", "请先验证手机号");
            if (r.s("password", "").isEmpty()) return obj("code", "500", "msg", "密码不能为空");
            JsonObject m = id.isEmpty() ? null : st.one("members", "idNumber", id);
            long pk = st.next();
            String sex = id.length() == 18 && (id.charAt(16) - '0') % 2 == 0 ? "Female" : "Male";
            String name = m != null ? Store.get(m, "name") : phone;
            boolean member = "member".equals(r.s("tag"));
            JsonObject u = obj("pkUser", pk, "phone", phone, "password", r.s("password"), "type", member ? "0" : "2",
                    "pkMember", pk, "pkMemberPool", pk, "pkPersonalInfo", pk, "pkOrganization", 1053,
                    "appView", obj("appName", name, "appSex", sex, "appMobilePhone", phone, "headerURL", ""),
                    "memberView", member ? obj("pkMemberPool", pk, "pkMember", pk, "memberName", name, "idNumber", id,
                            "memberSex", sex, "memberMobilePhone", phone) : null);
            st.add("users", null, u);
            if (member) st.add("members", null, obj("pkUser", pk, "pkMemberContacts", String.valueOf(st.next()), "pkMemberPool", pk,
                    "pkPersonalInfo", pk, "name", name, "nickName", "本人", "sex", sex, "idNumber", id, "phone", phone,
                    "mobilePhone", phone, "isMember", 1));
            return obj("code", "200", "msg", "注册成功", "data", obj("name", name, "sex", sex,
                    "idCardNum", id, "permanentAddress", m != null ? Store.get(m, "houseRegisterDetail") : ""));
        });
        s.on("api/pub/user/enum/com.evvirio.elcms.basedoc.model.IdType", r -> Store.arr(st.all("idTypes")));
        s.on("api/enum/com.evvirio.elcms.basedoc.model.IdType", r -> Store.arr(st.all("idTypes")));

        // the logged-in user
        s.on("api/appuser/me", r -> {
            JsonObject u = r.user, a = u.getAsJsonObject("appView");
            JsonObject org = st.one("organizations", "pkOrganization", Store.get(u, "pkOrganization"));
            return obj("commonUser", obj("pkUser", u.get("pkUser"), "name", a.get("appName"), "code", u.get("phone"),
                    "email", u.get("email"), "version", 0, "userPhoto", a.get("headerURL"),
                    "organization", obj("pkOrganization", u.get("pkOrganization"), "name", org == null ? null : org.get("name"),
                            "phone", org == null ? null : org.get("phone"))),
                    "personalInfo", obj("pkPersonalInfo", u.get("pkPersonalInfo"), "address", u.get("address"),
                            "birthday", a.has("appBirthday") && !a.get("appBirthday").isJsonNull() ? BigScreenModule.day(Store.get(a, "appBirthday")) : 0, "sex", MainServer.en(Store.get(a, "appSex"), "Female".equals(Store.get(a, "appSex")) ? "女" : "男")));
        });
        s.on("api/appuser/my", r -> obj("code", "200", "msg", "", "data", obj("type", r.u("type"),
                "memberView", r.user.get("memberView"), "appView", r.user.get("appView"))));
        s.on("api/appuser/updatemy", r -> {
            JsonObject u = r.user;
            if ("1".equals(r.s("type"))) {
                r.update(u.getAsJsonObject("appView"), "appName", "appSex", "appBirthday", "headerURL", "appMobilePhone");
                if (r.s("appMobilePhone") != null) u.addProperty("phone", r.s("appMobilePhone"));
            } else {
                if (!u.has("memberView") || u.get("memberView").isJsonNull()) return obj("code", "500", "message", "非会员");
                JsonObject m = u.getAsJsonObject("memberView");
                r.update(m, "memberName", "memberBirthday", "memberSex", "serviceDetailAddress", "houseRegisterDetail");
                if (r.s("serviceAddress") != null) {
                    JsonObject addr = st.one("addresses", "pkContactAddress", r.s("serviceAddress"));
                    m.addProperty("pkServiceAddress", r.s("serviceAddress"));
                    m.addProperty("serviceAddress", addr == null ? null : Store.get(addr, "fullName"));
                } else if (r.s("code") != null) {
                    m.addProperty("houseRegisterCode", r.s("code"));
                    m.addProperty("houseRegister", AppApiModule.fullName(st, r.s("code")));
                }
            }
            return obj("code", "200", "message", "修改成功");
        });
        s.on("api/commonuser/update", r -> {
            JsonObject a = r.user.getAsJsonObject("appView");
            if (r.s("pkOrg") != null) r.user.add("pkOrganization", Req.val(r.s("pkOrg")));
            for (String[] k : new String[][]{{"name", "appName"}, {"birthday", "appBirthday"}, {"sex", "appSex"}, {"userPhoto", "headerURL"}})
                if (r.s(k[0]) != null) a.addProperty(k[1], r.s(k[0]));
            r.update(r.user, "email", "address");
            return obj("msg", "用户资料修改成功!");
        });
        s.on("api/appOrganization/encodetoken", r -> {
            String token = Base64.getUrlEncoder().withoutPadding().encodeToString((r.s("userCode", "") + ":" + r.s("expiredAt", "") + ":" + random.nextLong()).getBytes(StandardCharsets.UTF_8));
            st.add("tokens", null, obj("token", token, "userCode", r.s("userCode"), "expiredAt", r.s("expiredAt")));
            return MainServer.json(token);
        });
    }
}
