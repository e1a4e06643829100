package com.evvirio.secretarylibrary;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evvirio.secretarylibrary.aty.RegisterStep1Activity;
import com.evvirio.secretarylibrary.aty.RegisterStep2Activity;
import com.example.xsl.corelibrary.CoreLibrary;
import com.example.xsl.corelibrary.http.RetrofitClientUtil;
import com.example.xsl.corelibrary.utils.CelerySpUtils;
import com.library.secretary.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import stub.server.MainServer;
import stub.server.Store;

import static com.evvirio.secretarylibrary.MainPathTest.started;
import static com.evvirio.secretarylibrary.PhoneJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A new user registers as an elder through the two registration screens. */
@RunWith(RobolectricTestRunner.class)
public class RegisterScreensTest {

    @Test
    public void newElderRegistersAndGoesToLogin() throws Exception {
        // The server TestApp set as MainServer.last is kept so the finally block can put it back;
        // MainServer.start(0) replaces last with the new server.
        MainServer app = MainServer.last;
        String url = "http://127.0.0.1:" + MainServer.start(0) + "/";
        MainServer server = MainServer.last;
        try {
            // The stored base-URL setting and CoreLibrary.baseUrl both point at the new server
            // before the client is reset, so the next calls from the screens go to it.
            CelerySpUtils.putString("sp_celery_base_url", url);
            CoreLibrary.baseUrl = url;
            RetrofitClientUtil.reset();
            // ARouter keeps the first Application
            Field f = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            f.setAccessible(true);
            // The field is static, hence the null target; it is given the Application of this run.
            f.set(null, RuntimeEnvironment.getApplication());
            String phone = "13912340001", id = "440606194805060029";

            // setup() takes the screen through create, start and resume, so its views exist for
            // the clicks below.
            RegisterStep1Activity step1 = Robolectric.buildActivity(RegisterStep1Activity.class).setup().get();
            ((TextView) step1.findViewById(R.id.phone_edt)).setText(phone);
            step1.findViewById(R.id.vcode_btn).performClick();
            await(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
            ((TextView) step1.findViewById(R.id.vcode_edt)).setText(Store.get(server.store.one("validateCodes", "phone", phone), "code"));
            ((TextView) step1.findViewById(R.id.password_edt)).setText("Abc@1234");
            ((CheckBox) step1.findViewById(R.id.isAgree)).setChecked(true);
            step1.findViewById(R.id.next_step_btn).performClick();

            // Building step 2 from the Intent step 1 started keeps whatever extras step 1 put on
            // it.
            RegisterStep2Activity step2 = Robolectric.buildActivity(RegisterStep2Activity.class, started(RegisterStep2Activity.class)).setup().get();
            ((TextView) step2.findViewById(R.id.idCard_edt)).setText(id);
            step2.findViewById(R.id.register_btn).performClick();
            // The loading dialog can also be the latest dialog, so the wait goes on until the
            // latest one holds get_info_btn.
            await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.get_info_btn) != null);
            Dialog done = ShadowDialog.getLatestDialog();
            assertEquals("女", ((TextView) done.findViewById(R.id.sex_tv)).getText().toString());
            assertEquals(id, ((TextView) done.findViewById(R.id.idCard_tv1)).getText().toString());
            // This click must finish step 2 and start LoginActivity, which started() is then asked
            // for.
            done.findViewById(R.id.get_info_btn).performClick();
            assertTrue(step2.isFinishing());
            started(LoginActivity.class);
            // The password is compared as typed, so the server must store it as sent.
            assertEquals("Abc@1234", Store.get(server.store.one("users", "phone", phone), "password"));
            assertEquals(id, Store.get(server.store.one("members", "phone", phone), "idNumber"));
        } finally {
            server.stop();
            // Restored after stopping, so later tests in this JVM use the app's own server again.
            MainServer.last = app;
        }
    }
}
