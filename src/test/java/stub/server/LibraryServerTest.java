/*
 * Drives the library app's own request classes against the local test server inside Robolectric.
 * Each test builds a form with map and sends it through RequestManager via call (or through
 * SubmitThread for a file upload). It then waits on a Parser for the body or the error text.
 * Before each test, login points BaseConfig at TestApp's server, builds an Activity to serve as
 * the request context and logs in. Reports from the device skip the app and go as bare HTTP POSTs
 * through report.
 */
package stub.server;

import android.app.Activity;
import android.os.Looper;

import com.evvirio.secretarylibrary.TestApp;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.net.SubmitThread;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Collections;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The library app's own requests (RequestManager over xUtils, SubmitThread for files) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LibraryServerTest {

    /** What the app's parser got: the body, or "error code:message". */
    static class Parser implements IResponseParser {
        /**
         * volatile, because the callbacks may run on a thread other than the one polling in await.
         */
        volatile String got;

        public void onSuccess(String response) {
            got = response;
        }

        public void onError(int errorCode, String msg) {
            got = "error " + errorCode + ":" + msg;
        }

        String await() throws InterruptedException {
            // Polls every 10 ms for up to 10 s, idling the main looper on each turn so that
            // callbacks posted to it run; on timeout it returns null to the caller.
            for (long end = System.currentTimeMillis() + 10000; got == null && System.currentTimeMillis() < end; Thread.sleep(10))
                shadowOf(Looper.getMainLooper()).idle();
            return got;
        }
    }

    static HashMap<String, String> map(String... kv) {
        HashMap<String, String> m = new HashMap<>();
        // Takes the arguments in pairs, key then value; an odd last key is dropped, so
        // map("a","1","b") gives {a=1}, and a repeated key keeps its last value.
        for (int i = 0; i + 1 < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    /** The screen the requests come from (RequestManager takes its context as an Activity). */
    static Activity screen;

    /**
     * A fresh Parser for each call, so one request's answer can never be read as another's.
     */
    static String call(String url, HashMap<String, String> params, HttpMethod method) throws Exception {
        Parser p = new Parser();
        new RequestManager().requestXutils(screen, url, params, method, p);
        return p.await();
    }

    @Before
    public void login() throws Exception {
        BaseConfig.setPath(TestApp.baseUrl());
        screen = Robolectric.buildActivity(Activity.class).setup().get();
        // The login answer is not checked here.
        call(BaseConfig.LOGIN(), map("j_username", "13800138000", "j_password", "Test@1234"), HttpMethod.POST);
    }

    @Test
    public void memberAddedIsListed() throws Exception {
        // The birthday goes as the epoch milliseconds of local midnight on 1965-01-01; the list is
        // expected to give back the date text, show sex Female as 女 and put 亲友:; before the
        // nickname.
        String birthday = "" + LocalDate.of(1965, 1, 1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        assertTrue(call(BaseConfig.ADDMEMBERLIST(), map("name", "王芳", "sex", "Female", "phone", "13900000001", "birthday", birthday, "nickName", "姑姑",
                "address.code", "440606001001", "detailAddress", "金榜路9号", "pkOrg", "1053"), HttpMethod.POST).contains("\"msg\":\"添加成功!\""));
        String list = call(BaseConfig.GETMEMBERLIST(), map("status", "Normal", "deleteFlag", "UnDeleted", "pkOrg", "1053"), HttpMethod.GET);
        assertTrue(list, list.contains("\"name\":\"王芳\",\"nickName\":\"亲友:;姑姑\",\"sex\":\"女\"") && list.contains("\"birthday\":\"1965-01-01\""));
    }

    @Test
    public void reminderCreatedIsListedAndDeleted() throws Exception {
        String uid = BaseConfig.DEVICE_IMEI_NUM;
        // The bind must answer exactly bindSuccess; the reminder calls below use the same IMEI in
        // their paths.
        assertEquals("{\"msg\":\"bindSuccess\"}", call(BaseConfig.REMOVEBINDING() + uid + "/bind",
                map("pkMember", "102", "deviceType", "Assistant", "number", "13900000002"), HttpMethod.POST));
        // A 3-byte temporary .amr file is uploaded as the part named file.
        File audio = File.createTempFile("remind", ".amr");
        Files.write(audio.toPath(), new byte[]{1, 2, 3});
        Parser saved = new Parser();
        // SubmitThread uploads on its own thread; await keeps idling the main looper until the
        // parser gets its answer.
        new SubmitThread(screen, BaseConfig.NEWREMIND() + uid + "/remind", map("week", "135", "remindTime", "1714532400000", "title", "吃药"),
                Collections.singletonMap("file", audio), saved).start();
        assertEquals("{\"msg\":\"success\"}", saved.await());
        String list = call(BaseConfig.SETUP() + uid + "/remindlist", map(), HttpMethod.GET);
        assertTrue(list, list.contains("\"title\":\"吃药\""));
        // The greedy .* before the key makes this take the number of the last pkMemberDeviceRemind
        // in the body; . does not match line breaks, and with no match replaceAll returns the body
        // unchanged.
        String pk = list.replaceAll(".*\"pkMemberDeviceRemind\":(\\d+).*", "$1");
        assertEquals("{\"msg\":\"success\"}", call(BaseConfig.DELETEREMIND() + pk, map(), HttpMethod.DELETE));
        // After the delete, the title must no longer appear in the list.
        assertFalse(call(BaseConfig.SETUP() + uid + "/remindlist", map(), HttpMethod.GET).contains("吃药"));
    }

    @Test
    public void healthRecordPostedIsReadBackInTheHistoryQuery() throws Exception {
        HashMap<String, String> p = new HashMap<>();
        // Pairs of examDataItem and value, which become indexed keys: item 0 gives
        // listsParams[0].examDataItem=2 and listsParams[0].value=150.
        String[][] items = {{"2", "150"}, {"4", "95"}, {"3", "70"}};
        for (int i = 0; i < 3; i++) {
            String k = "listsParams[" + i + "].";
            p.putAll(map(k + "member", "101", k + "source", "Device", k + "value", items[i][1], k + "examDataItem", items[i][0],
                    k + "createDate", "" + System.currentTimeMillis()));
        }
        assertEquals("{\"msg\":\"添加成功!\"}", call(BaseConfig.ADD_HEALTH_DATA_URL(), p, HttpMethod.GET));
        // Asks for items 3, 2 and 4 from source Device; the expected answer is one record, flagged
        // abnormal, with value 150.
        String data = call(BaseConfig.GET_MEMBER_BP_DATA_URL(), map("examDataItem.pkExamDataItemIn", "3,2,4", "source", "Device", "member", "101"), HttpMethod.GET);
        assertTrue(data, data.contains("\"totalNum\":1,\"normalNum\":0,\"abNormalNum\":1") && data.contains("\"value\":\"150\""));
        // Asks for the current week's data; both "150"}] and "95"}] must appear, that is, each
        // value must close an array.
        String week = call(BaseConfig.GETHEALTHNEWDTAILS(), map("member", "101", "examDataItem.type", "3", "range", "本周"), HttpMethod.GET);
        assertTrue(week, week.contains("\"value\":\"150\"}]") && week.contains("\"value\":\"95\"}]"));
    }

    /** The version check: the current version gets the "already latest" error and no screen; version 0 reads the texts. */
    @Test
    public void currentVersionGetsNoUpdateAndVersionZeroTheTexts() throws Exception {
        // Version 1.0 is expected to be told it is already the latest, and that answer may start
        // no activity.
        assertTrue(call(BaseConfig.UPDATEVERSION(), map("versionNumber", "1.0", "pkOrg", "1053"), HttpMethod.GET).contains("已经是最新版本!"));
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(call(BaseConfig.CHECKVERSIONUPDATE(), map("versionNumber", "0", "pkOrg", "1053"), HttpMethod.GET).contains("\"deviceBindRule\":\"\\u003cp\\u003e绑定设备前"));
    }

    /** The watch stand-in reports as the device does (no session); the bound user reads it through the app's requests. */
    @Test
    public void deviceReportsReachTheBoundUser() throws Exception {
        String uid = "862000000000001";
        // The IMEI must first be known to the server as a watch and then bound to member 101; the
        // binding's pk is cut from the answer with the same greedy pattern as in the reminder
        // test.
        assertTrue(call(BaseConfig.QUERYWATCH(), map("uid", uid), HttpMethod.GET).contains("\"success\":\"true\""));
        String pk = call(BaseConfig.BOUND_WATCH(), map("uid", uid, "name", "手表", "version", "0", "member", "101"), HttpMethod.GET)
                .replaceAll(".*\"pkMemberDeviceMember\":(\\d+).*", "$1");
        // The reports carry no session, because report sends no cookie; each must still get HTTP
        // 200.
        assertEquals(200, report("api/ztewatch/" + uid + "/location?latitude=22.84&longitude=113.25&steps=3200"));
        assertEquals(200, report("api/messageflow/querybymemdvc?uid=" + uid + "&type=Sos&content=SOS&sosAddress=" + URLEncoder.encode("凤山公园", "UTF-8")));
        // Reading back through the app's requests shows that the location, the SOS message and the
        // device name reach member 101.
        assertTrue(call(BaseConfig.WATCH_LOCATION() + uid + "/location", map("pkMemberDeviceMember", pk), HttpMethod.GET).contains("\"latitude\":22.84,\"longitude\":113.25"));
        assertTrue(call(BaseConfig.MEMDVC(), map("pk", pk, "type", "ZTEWatch"), HttpMethod.GET).contains("\"type\":\"Sos\""));
        assertTrue(call(BaseConfig.YUQNQULOCATION(), map("member", "101"), HttpMethod.GET).contains("\"location\":\"手表\""));
    }

    /**
     * setDoOutput together with an output stream closed at once makes this a POST with an empty
     * body; only the status code is returned.
     */
    static int report(String pathAndQuery) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(TestApp.baseUrl() + pathAndQuery).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().close();
        return c.getResponseCode();
    }
}
