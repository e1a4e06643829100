/*
 * Tests the main server over plain HttpURLConnection. The server starts once for the whole class
 * on the port it returns, so all tests share its data and each test sees what earlier ones wrote.
 * call sends an optional urlencoded form, keeps the session cookie from Set-Cookie and returns the
 * body whatever the status. login encrypts the password with AES before posting it. Each test then
 * checks a rule against bodies and status codes, mostly by substring.
 */
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Base64;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The server's rules over HTTP: login and sessions, registration, orders paid from an account, top-ups, bills, evaluations, memorial records, chess seats. */
public class MainServerTest {
    static String base;
    /**
     * status and cookie are instance fields, and JUnit 4 creates a new instance for each test, so
     * every test starts without a session; call updates both on each request.
     */
    int status;
    String cookie;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 is passed and the port actually used comes back, so the base URL is known only
        // after start.
        base = "http://127.0.0.1:" + MainServer.start(0) + "/";
    }

    @AfterClass
    public static void stopServer() {
        // Stops the server that startServer launched, reached through MainServer.last.
        MainServer.last.stop();
    }

    String call(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        // Once a login has set a cookie, it goes with every request.
        if (cookie != null) c.setRequestProperty("Cookie", cookie);
        // A null form leaves the request a GET; any form, even "", turns it into a POST with that
        // body, which login relies on.
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream o = c.getOutputStream()) {
                o.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        status = c.getResponseCode();
        List<String> set = c.getHeaderFields().get("Set-Cookie");
        // Only the name=value part of the first Set-Cookie is kept; a response without Set-Cookie
        // leaves the old cookie in place.
        if (set != null) cookie = set.get(0).split(";")[0];
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The bodies of 4xx and 5xx answers come on the error stream, which lets the 401 login
        // text be read.
        try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        }
        return out.toString("UTF-8");
    }

    String login(String phone, String pwd) throws Exception {
        Cipher ci = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // AES in ECB mode with PKCS5 padding, keyed with the UTF-8 bytes of SessionModule.AES_KEY;
        // AES accepts only 16, 24 or 32 key bytes.
        ci.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(SessionModule.AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
        String enc = Base64.getEncoder().encodeToString(ci.doFinal(pwd.getBytes(StandardCharsets.UTF_8)));
        // Base64 output may contain +, / and =, hence URLEncoder; %40%40%40 in the username
        // decodes to @@@, placing @@@1053 after the phone, and the empty form makes this a POST.
        return call("j_spring_security_check?j_username=" + phone + "%40%40%401053&aes_flag=true&_spring_security_remember_me=on&j_password="
                + URLEncoder.encode(enc, "UTF-8"), "");
    }

    @Test
    public void wrongPasswordIsRefusedAndSessionBoundCallsNeedTheCookie() throws Exception {
        String body = login("13800138000", "Wrong@123");
        assertEquals(401, status);
        // The first wrong try is expected to count 1 of 5 and to set no cookie, so the next call
        // has no session and gets the login page.
        assertTrue(body, body.contains("密码输入错误 1 次，超过5次账户将被封存"));
        assertEquals(null, cookie);
        assertTrue(call("api/appuser/my", null).contains("<title>登录</title>"));

        login("13800138000", "Test@1234");
        assertEquals(200, status);
        assertTrue(cookie, cookie.startsWith("JSESSIONID="));
        assertTrue(call("api/appuser/my", null).contains("\"memberName\":\"张伟\""));
        // After logout the same cookie is sent again, but it must no longer open the session.
        call("j_spring_security_logout", null);
        assertTrue(call("api/appuser/my", null).contains("<title>登录</title>"));
    }

    @Test
    public void aPhoneNumberRegistersOnce() throws Exception {
        // 13800138000 already has an account, so asking for a code for it is expected to fail with
        // 500.
        call("api/register/getvalidatecode", "phone=13800138000&openid=1&source=register&pkOrg=");
        assertEquals(500, status);
        String phone = "13700000001";
        call("api/register/getvalidatecode", "phone=" + phone + "&openid=1&source=register&pkOrg=");
        assertEquals(200, status);
        assertTrue(call("api/register/verificationcode", "phone=" + phone + "&openid=1&validatecode=000000x").contains("\"code\":\"500\""));
        // The code is read from the running server's store, in table validateCodes on the row for
        // this phone, and not from any reply.
        String code = Store.get(MainServer.last.store.one("validateCodes", "phone", phone), "code");
        assertTrue(call("api/register/verificationcode", "phone=" + phone + "&openid=1&validatecode=" + code).contains("\"code\":\"200\""));
        String reg = "openid=1&phone=" + phone + "&idCardNum=440606195001010022&tag=member&password=New@12345";
        assertTrue(call("api/register/register", reg).contains("\"code\":\"200\""));
        // The same phone is refused a second time; since the server lives for the whole class,
        // this phone can register only once per run.
        assertTrue(call("api/register/register", reg).contains("该手机号已注册"));
        login(phone, "New@12345");
        assertEquals(200, status);
    }

    @Test
    public void anOrderIsUnpaidUntilPaidFromTheAccount() throws Exception {
        login("13800138000", "Test@1234");
        // \D strips every non-digit, so a body such as {"pkPreOrder":5201} yields 5201; any other
        // digit in the body would be joined into the pk.
        String pk = call("api/perorder/createapppreorder", "memberPool=102&contactAddress=601&number=2&pkOrgServiceRelation=3002&remark=&pkContactAddress=601")
                .replaceAll("\\D", "");
        assertTrue(call("api/perorder/interfaceQuery", "firstResult=0&maxResults=10&orderStatus=Unpaid").contains("\"pkPreOrder\":" + pk));
        // The WeChat payment request is accepted, yet the confirm still shows UnPaid; only paying
        // from CommonAccount then marks the order Paid.
        assertTrue(call("api/perorder/payapppreorder", "pkPreOrder=" + pk + "&paymentMethod=WeChat&quantity=1").contains("\"resultCode\":\"200\""));
        assertTrue(call("api/perorder/payconfirm", "pkPreOrder=" + pk).contains("\"payStatus\":{\"key\":\"UnPaid\""));

        assertTrue(call("api/perorder/payapppreorder", "pkPreOrder=" + pk + "&paymentMethod=CommonAccount&quantity=1").contains("\"resultCode\":\"200\""));
        assertTrue(call("api/perorder/payconfirm", "pkPreOrder=" + pk).contains("\"payStatus\":{\"key\":\"Paid\""));
        // After the payment, member pool 102's common account is expected to hold 240.0; a second
        // payment is refused with 订单已支付, and the order moves to NoStart.
        assertTrue(call("api/appuser/queryUserAccount", "pkMemberPool=102").contains("\"key\":\"Common\",\"value\":\"普通账户\"},\"balance\":240.0"));
        assertTrue(call("api/perorder/payapppreorder", "pkPreOrder=" + pk + "&paymentMethod=CommonAccount&quantity=1").contains("订单已支付"));
        assertTrue(call("api/perorder/interfaceQuery", "firstResult=0&maxResults=10&orderStatus=NoStart").contains("\"pkPreOrder\":" + pk));
    }

    /** A paid order not yet started is cancelled, its price back in the account that paid. */
    @Test
    public void aPaidOrderNotStartedIsCancelledWithARefund() throws Exception {
        login("13800138000", "Test@1234");
        String pk = call("api/perorder/createapppreorder", "memberPool=101&number=2&pkOrgServiceRelation=3002").replaceAll("\\D", "");
        // The order is paid by Allowance, then cancelled through updateByPkOreorder before it
        // starts; member 101's government account is expected back at 200.0.
        assertTrue(call("api/perorder/payapppreorder", "pkPreOrder=" + pk + "&paymentMethod=Allowance").contains("\"resultCode\":\"200\""));
        assertTrue(call("api/perorder/updateByPkOreorder", "pkPreOrder=" + pk).contains("\"success\":true"));
        assertTrue(call("api/appuser/queryUserAccount", "pkMemberPool=101").contains("\"key\":\"Government\",\"value\":\"政府补贴\"},\"balance\":200.0"));
        // refunded: no cost this month
        assertTrue(call("api/memberservicecharge/queryorderrecord", "member.pkMember=101").contains("\"cost\":0.0"));
    }

    /** A top-up left unpaid is no paid recharge, and names no payment method. */
    @Test
    public void anUnpaidTopUpIsNotCounted() throws Exception {
        login("13800138000", "Test@1234");
        // The recharge of 50 is saved but not paid; it must not be listed among paid recharges,
        // and no flow may name WeChat.
        assertTrue(call("api/accountflow/saverecharge", "account.member.pkMember=101&money=50&operateType=Recharge").contains("\"money\":50.0"));
        String paid = call("api/accountflow/query", "account.member.pkMember=101&operateType=Recharge&payStatus=Paid");
        assertFalse(paid, paid.contains("\"money\":50.0"));
        assertFalse(call("api/accountflow/query", "account.member.pkMember=101&operateType=Recharge").contains("WeChat"));
    }

    /** The month's cost counts only what was paid this month (the seeded orders were paid in 2024). */
    @Test
    public void theMonthsCostLeavesOutEarlierMonths() throws Exception {
        login("13800138000", "Test@1234");
        // Member 101's seeded orders fall in earlier months, so the current month's cost is 0.0;
        // the cancel test's payment is refunded and adds nothing.
        assertTrue(call("api/memberservicecharge/queryorderrecord", "member.pkMember=101").contains("\"cost\":0.0"));
    }

    /** The paid bills of the month asked: the one paid 2024-05-04 is under 2024-05 only. */
    @Test
    public void billsAreListedUnderTheMonthOfTheirPayment() throws Exception {
        login("13800138000", "Test@1234");
        String form = "chargeStatus=HavePay&member.pkMember=101&payTime=";
        // payTime is sent as the epoch milliseconds of local midnight on the month's first day;
        // the bill with code 5103 must appear for 2024-05 and not for 2026-11.
        long may = LocalDate.of(2024, 5, 1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        long november = LocalDate.of(2026, 11, 1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        assertTrue(call("api/memberservicecharge/querypreorderdetail", form + may).contains("\"code\":\"5103\""));
        assertFalse(call("api/memberservicecharge/querypreorderdetail", form + november).contains("\"code\":\"5103\""));
    }

    /** A finished order open for evaluation takes one evaluation. */
    @Test
    public void aFinishedOrderIsEvaluatedOnce() throws Exception {
        login("13800138000", "Test@1234");
        // Order 5104 is seeded; the first evaluation answers code 200 and the repeat answers
        // 订单不可评价, so this test passes only once per server.
        String form = "pkPreOrder=5104&serviceEvaluation=VerySatisfied&evaluationContent=ok";
        assertTrue(call("api/perorder/addServiceEvaluation", form).contains("\"code\":200"));
        assertTrue(call("api/perorder/addServiceEvaluation", form).contains("订单不可评价"));
    }

    /** The memorial records are listed by their type. */
    @Test
    public void memorialRecordsAreListedByType() throws Exception {
        login("13800138000", "Test@1234");
        String pk = call("api/membermemorial/savememorial", "name=Li&sex=Male").replaceAll(".*\"pkMemberMemorial\":(\\d+).*", "$1");
        call("api/memorialdetail/save", "memberMemorial=" + pk + "&memorialType=Worship");
        call("api/memorialdetail/save", "memberMemorial=" + pk + "&memorialType=Flower");
        String flowers = call("api/memorialdetail/query", "memberMemorial=" + pk + "&memorialType=Flower");
        assertTrue(flowers, flowers.contains("\"key\":\"Flower\"") && !flowers.contains("Worship"));
    }

    /** Tombstones and their worships come in the order asked: newest first. */
    @Test
    public void memorialsAndWorshipsComeNewestFirst() throws Exception {
        login("13800138000", "Test@1234");
        String pk = call("api/membermemorial/savememorial", "name=Older&sex=Male").replaceAll(".*\"pkMemberMemorial\":(\\d+).*", "$1");
        call("api/memorialdetail/save", "memberMemorial=" + pk + "&memorialType=Worship&counts=1");
        // The 10 ms pause gives the two tombstones different creation times in milliseconds, so
        // createDate:desc has an order to show.
        Thread.sleep(10);
        call("api/membermemorial/savememorial", "name=Newer&sex=Male");
        call("api/memorialdetail/save", "memberMemorial=" + pk + "&memorialType=Worship&counts=2");
        String tombs = call("api/membermemorial/query", "orderString=createDate:desc");
        // The indexOf positions in the body show the order: Newer must come before Older.
        assertTrue(tombs, tombs.indexOf("\"Newer\"") < tombs.indexOf("\"Older\""));
        String worships = call("api/memorialdetail/query", "memberMemorial=" + pk + "&memorialType=Worship&orderString=memorialDate:desc");
        // The worship with counts 2 was saved last, so under memorialDate:desc it must come first.
        assertTrue(worships, worships.indexOf("\"counts\":2") < worships.indexOf("\"counts\":1"));
    }

    /** A kiosk's chess seat booked both half-days is not offered that day. */
    @Test
    public void aSeatBookedAllDayIsNotOffered() throws Exception {
        // Books tomorrow's seat 1 for am and pm with no session cookie; the answers are not
        // checked.
        String day = LocalDate.now().plusDays(1).toString();
        for (String t : new String[]{"am", "pm"})
            call("api/bigScreen/chessReserveSave", "pkChess=1&pkMember=101&pkSeat=1&reserveDay=" + day + "&reserveTime=" + t);
        // Each offered entry for that day must lack seat 1; if the day is not offered at all, the
        // loop asserts nothing.
        for (JsonElement d : JsonParser.parseString(call("api/bigScreen/chessReserveQuery", "pkChess=1&pkMember=101")).getAsJsonObject().getAsJsonArray("data"))
            if (day.equals(d.getAsJsonObject().get("reserveDay").getAsString())) assertFalse(d.toString(), d.toString().contains("\"seat\":\"1\""));
    }

    /** A day with no seat free is left out, so the kiosk's dialog always has a table for the first day. */
    @Test
    public void aDayWithNoFreeSeatIsNotOffered() throws Exception {
        String today = LocalDate.now().toString();
        // Books seats 1 and 2 in both halves of today.
        for (String seat : new String[]{"1", "2"})
            for (String t : new String[]{"am", "pm"})
                call("api/bigScreen/chessReserveSave", "pkChess=1&pkMember=101&pkSeat=" + seat + "&reserveDay=" + today + "&reserveTime=" + t);
        // data[0] is the first day offered and must be tomorrow; the other chess test books only
        // seat 1 tomorrow, so seat 2 stays open there.
        String first = JsonParser.parseString(call("api/bigScreen/chessReserveQuery", "pkChess=1&pkMember=101")).getAsJsonObject().getAsJsonArray("data").get(0).toString();
        assertTrue(first, first.contains("\"reserveDay\":\"" + LocalDate.now().plusDays(1) + "\""));
    }
}
