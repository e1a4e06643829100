package com.library.secretary;

import android.content.Intent;
import android.widget.ListView;

import com.library.secretary.activity.MainActivity;
import com.library.secretary.activity.MsgCounnectctivity;
import com.library.secretary.activity.my.FeedBackActivity;
import com.library.secretary.activity.fuwu.SelectServiceDepartMentActivity;
import com.library.secretary.application.MyApplication;
import com.library.secretary.utils.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stub.server.MainServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs 9 and 12 of com.library.secretary: consultation with the service organisation, the old hub. */
@RunWith(RobolectricTestRunner.class)
public class HubTest {

    @Before
    public void login() {
        Screens.login();
    }

    @Test
    public void hubLoadsMembersAndOpensItsTabs() {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        in.putExtra("bean", MyApplication.getUserBean());
        MainActivity a = Screens.start(MainActivity.class, in);
        Screens.await(() -> MyApplication.mbean != null);
        assertTrue(MainActivity.isHadMember());
        a.findViewById(R.id.RadioButton3).performClick();
        ShadowLooper.idleMainLooper();
        Screens.click(a, R.id.btn_lr_yjfk);
        assertEquals(FeedBackActivity.class.getName(), Screens.awaitStarted().getComponent().getClassName());
        a.findViewById(R.id.RadioButton2).performClick();
        ShadowLooper.idleMainLooper();
        Screens.click(a, R.id.btn_switch_service_department);
        Intent pick = Screens.awaitStarted();
        assertEquals(SelectServiceDepartMentActivity.class.getName(), pick.getComponent().getClassName());
        SelectServiceDepartMentActivity s = Screens.start(SelectServiceDepartMentActivity.class, pick);
        ListView points = s.findViewById(R.id.service_department_list_view);
        Screens.await(() -> points.getAdapter() != null && points.getAdapter().getCount() > 0);
        points.setItemChecked(0, true);
        Screens.click(s, R.id.textView_ok);
        assertEquals(0, SpUtil.get(s, "1", -1));
        assertTrue(s.isFinishing());
    }

    @Test
    public void sendsATextToTheServiceOrganisation() {
        MsgCounnectctivity a = Screens.start(MsgCounnectctivity.class, null);
        Screens.type(a, R.id.editinput, "请问明天几点上门");
        Screens.click(a, R.id.tvSend);
        Screens.await(() -> ((android.widget.TextView) a.findViewById(R.id.editinput)).getText().length() == 0);
        java.util.List<com.google.gson.JsonObject> sent = MainServer.last.store.all("messages");
        assertEquals("请问明天几点上门", sent.get(sent.size() - 1).getAsJsonObject("messageBody").get("text").getAsString());
    }
}
