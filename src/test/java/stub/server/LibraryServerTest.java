package stub.server;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The library app's endpoints over HTTP as xUtils calls them: parameters in the query string, files as multipart parts. */
public class LibraryServerTest {
    static String base;
    int status;
    String cookie;

    @BeforeClass
    public static void startServer() throws Exception {
        base = "http://127.0.0.1:" + MainServer.start(0) + "/";
    }

    @AfterClass
    public static void stopServer() {
        MainServer.last.stop();
    }

    @Before
    public void login() throws Exception {
        call("POST", "j_spring_security_check?j_username=13800138000&j_password=Test%401234", null);
        assertEquals(200, status);
    }

    /** One call; a file, when given, goes as the multipart part "file". */
    String call(String method, String pathAndQuery, byte[] file) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base + pathAndQuery).openConnection();
        c.setRequestMethod(method);
        if (cookie != null) c.setRequestProperty("Cookie", cookie);
        if (method.equals("POST")) {
            c.setDoOutput(true);
            byte[] body = new byte[0];
            if (file != null) {
                c.setRequestProperty("Content-Type", "multipart/form-data; boundary=XyZ");
                ByteArrayOutputStream b = new ByteArrayOutputStream();
                b.write("--XyZ\r\nContent-Disposition: form-data; name=\"file\"; filename=\"a.amr\"\r\n\r\n".getBytes(StandardCharsets.UTF_8));
                b.write(file);
                b.write("\r\n--XyZ--\r\n".getBytes(StandardCharsets.UTF_8));
                body = b.toByteArray();
            }
            try (OutputStream o = c.getOutputStream()) {
                o.write(body);
            }
        }
        status = c.getResponseCode();
        String set = c.getHeaderField("Set-Cookie");
        if (set != null) cookie = set.split(";")[0];
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        }
        return out.toString("UTF-8");
    }

    static String q(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8");
    }

    @Test
    public void feedbackIsStoredAndAnsweredWithItsSuccessText() throws Exception {
        assertEquals("{\"msg\":\"提交意见反馈成功!\"}", call("POST", "api/suggestion/savesuggestion?content=" + q("希望增加助餐服务")
                + "&status=OnHand&pkSurveyQuestionnaire=0&organization=1053", null));
        assertEquals("希望增加助餐服务", Store.get(MainServer.last.store.one("suggestions", "content", "希望增加助餐服务"), "content"));
        String err = call("POST", "api/suggestion/savesuggestion?content=%20&status=OnHand", null);
        assertEquals(500, status);
        assertTrue(err, err.contains("\"exMessage\":\"意见内容不能为空\"") && err.contains("stackTrace"));
    }

    @Test
    public void memberAddedIsListedAndAnEditAnswersTheMember() throws Exception {
        String added = call("POST", "api/member/addmember?name=" + q("王芳") + "&sex=Female&phone=13900000001&birthday="
                + java.time.LocalDate.of(1965, 1, 1).atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli() + "&nickName="
                + q("姑姑") + "&address.code=440606001001&detailAddress=" + q("金榜路9号") + "&pkOrg=1053", null);
        assertTrue(added, added.contains("\"msg\":\"添加成功!\""));
        String list = call("GET", "api/member/querymemberbypersonal?status=Normal&deleteFlag=UnDeleted&pkOrg=1053", null);
        assertTrue(list, list.contains("\"name\":\"王芳\",\"nickName\":\"姑姑\",\"sex\":\"女\""));
        assertTrue(list, list.contains("\"birthday\":\"1965-01-01\"") && list.contains("广东省佛山市顺德区大良街道金榜社区"));
        String edited = call("POST", "api/member/updatemember?pkPersonalInfo=202&name=" + q("李秀英") + "&nickName=" + q("妈妈") + "&version=0", null);
        assertTrue(edited, edited.contains("\"nickName\":\"妈妈\"") && edited.contains("\"pkMember\":102") && edited.contains("\"code\":\"0\""));
    }

    @Test
    public void reminderCreatedIsListedAndDeleted() throws Exception {
        String uid = "123456789012311";
        assertEquals("{\"msg\":\"bindSuccess\"}", call("POST", "api/memberdevice/" + uid + "/bind?pkMember=102&deviceType=Assistant&number=13900000002", null));
        assertEquals("{\"msg\":\"success\"}", call("POST", "api/memberdevice/assistant/" + uid + "/remind?week=135&remindTime=1714532400000&title=" + q("吃药"),
                new byte[]{1, 2, 3}));
        String list = call("GET", "api/memberdevice/assistant/" + uid + "/remindlist", null);
        assertTrue(list, list.contains("\"title\":\"吃药\"") && list.contains("\"remindTime\":1714532400000"));
        String pk = list.replaceAll(".*\"pkMemberDeviceRemind\":(\\d+).*", "$1");
        assertEquals("{\"msg\":\"success\"}", call("DELETE", "api/memberdevice/assistant/remind/" + pk, null));
        assertFalse(call("GET", "api/memberdevice/assistant/" + uid + "/remindlist", null).contains("吃药"));
    }

    @Test
    public void healthRecordPostedIsReadBackInTheHistoryQuery() throws Exception {
        long now = System.currentTimeMillis();
        StringBuilder p = new StringBuilder();
        String[][] items = {{"2", "150"}, {"4", "95"}, {"3", "70"}};
        for (int i = 0; i < 3; i++)
            p.append(String.format("&listsParams[%d].member=101&listsParams[%d].source=Device&listsParams[%d].value=%s&listsParams[%d].examDataItem=%s&listsParams[%d].createDate=%d",
                    i, i, i, items[i][1], i, items[i][0], i, now).replace("[", "%5B").replace("]", "%5D"));
        assertEquals("{\"msg\":\"添加成功!\"}", call("GET", "api/examdata/add?" + p.substring(1), null));
        String data = call("GET", "api/examdata/querymemberexamdata?examDataItem.pkExamDataItemIn=3,2,4&source=Device&member=101", null);
        assertTrue(data, data.contains("\"totalNum\":1,\"normalNum\":0,\"abNormalNum\":1") && data.contains("\"value\":\"150\""));
        String week = call("GET", "api/healthexamdata/querypicture?member=101&examDataItem.type=3&range=" + q("本周"), null);
        assertTrue(week, week.contains("\"picture\":[{\"week\":") && week.contains("\"value\":\"150\"}]") && week.contains("\"value\":\"95\"}]"));
    }

    @Test
    public void forcedUpdateComesAsTheSpringErrorBody() throws Exception {
        String body = call("GET", "api/messagemanagement/query?versionNumber=0.9&pkOrg=1053", null);
        assertEquals(500, status);
        assertTrue(body, body.contains("BusinessException") && body.contains("stackTrace") && body.contains("\"exMessage\":\"{\\\"app\\\":\\\"android\\\",\\\"version\\\":1"));
        assertTrue(call("GET", "api/messagemanagement/query?versionNumber=1.0", null).contains("已经是最新版本!"));
        assertTrue(call("GET", "api/messagemanagement/query?versionNumber=0", null).contains("\"deviceBindRule\""));
    }

    @Test
    public void deviceReportsReachOnlyTheBoundUser() throws Exception {
        String uid = "862000000000001";
        assertTrue(call("GET", "api/ztewatch/querywatch?uid=" + uid, null).contains("\"success\":\"true\""));
        String pk = call("GET", "api/ztewatch/savewatchwithmember?uid=" + uid + "&name=" + q("手表") + "&version=0&member=101", null)
                .replaceAll(".*\"pkMemberDeviceMember\":(\\d+).*", "$1");
        String user = cookie;
        cookie = null;
        assertEquals("{\"msg\":\"success\"}", call("POST", "api/ztewatch/" + uid + "/location?latitude=22.84&longitude=113.25&steps=3200", null));
        call("POST", "api/messageflow/querybymemdvc?uid=" + uid + "&type=Sos&content=SOS&sosAddress=" + q("凤山公园"), null);
        assertTrue(call("GET", "api/ztewatch/" + uid + "/location", null).contains("<title>登录</title>"));
        cookie = user;
        assertTrue(call("GET", "api/ztewatch/" + uid + "/location", null).contains("\"latitude\":22.84,\"longitude\":113.25"));
        assertTrue(call("GET", "api/messageflow/querybymemdvc?pk=" + pk + "&type=ZTEWatch", null).contains("\"sosAddress\":\"凤山公园\""));
        assertTrue(call("GET", "api/memberlocation/querymemcurrentloc?member=101", null).contains("\"location\":\"手表\""));
    }
}
