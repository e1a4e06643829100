/*
 * Robolectric tests that hand JSON strings to JPushInterface's pushMessage or openNotification and
 * check which activity the application starts and what is saved. A smartmonitor alarm must start
 * SosReceiveActivity and save KEY_MSG_TYPE as 2; the alarm screen, built from that intent, then
 * leads to CameraChatActivity with the uid. After a login, an opened notification with a type
 * starts the consultation screen. A push with another key starts nothing, saves 0 as the type and
 * still sets the new-message flag.
 */
package com.library.secretary;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.library.secretary.activity.MsgCounnectctivity;
import com.library.secretary.activity.SmartHelp.CameraChatActivity;
import com.library.secretary.activity.SmartHelp.SosReceiveActivity;
import com.library.secretary.utils.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The SOS button's alarm pushed for the smart-monitor camera; a push of another kind opens nothing. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * The sandbox application, both the push target and the holder of the started-activity queue.
     */
    Application app = RuntimeEnvironment.getApplication();

    @Test
    public void buttonAlarmOpensTheAlarmThenTheCamera() {
        JPushInterface.pushMessage(app, "{\"key\":\"smartmonitor\",\"uid\":\"SM000000000000000001\",\"deviceName\":\"客厅智护\","
                + "\"pkMemberDevice\":\"1103\",\"buttonName\":\"床头\",\"pkMemberDeviceAddress\":\"601\"}");
        // One-element array so the lambda can keep the intent it polled; getNextStartedActivity
        // removes it from the queue, so it can be read only once.
        Intent[] sos = new Intent[1];
        Screens.await(() -> (sos[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(SosReceiveActivity.class.getName(), sos[0].getComponent().getClassName());
        assertEquals(2, SpUtil.get(app, "KEY_MSG_TYPE", -1));
        SosReceiveActivity a = Robolectric.buildActivity(SosReceiveActivity.class, sos[0]).setup().get();
        // The button name from the payload is shown in quotes before the alarm words.
        assertEquals("\"床头\"按钮报警", ((TextView) a.findViewById(R.id.tv_button_name)).getText().toString());
        a.findViewById(R.id.tv_look).performClick();
        // The look button starts the camera screen from the alarm activity itself, so its queue is
        // read right away with no wait.
        Intent camera = shadowOf(a).getNextStartedActivity();
        assertEquals(CameraChatActivity.class.getName(), camera.getComponent().getClassName());
        assertEquals("SM000000000000000001", camera.getStringExtra("uid"));
    }

    @Test
    public void anOpenedNotificationWithATypeOpensTheConsultation() {
        Screens.login();
        JPushInterface.openNotification(app, "{\"type\":\"message\"}");
        Intent[] chat = new Intent[1];
        Screens.await(() -> (chat[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(MsgCounnectctivity.class.getName(), chat[0].getComponent().getClassName());
    }

    @Test
    public void pushOfAnotherKindOpensNothing() {
        JPushInterface.pushMessage(app, "{\"key\":\"weather\",\"text\":\"晴\"}");
        // Idling the main looper runs whatever the push posted, so an empty queue means nothing
        // was started rather than not yet started.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        // -1 is the default, so 0 shows the type was written for this push.
        assertEquals(0, SpUtil.get(app, "KEY_MSG_TYPE", -1));
        assertTrue(app.getSharedPreferences("KEY_NEW_MESSAGE", Context.MODE_PRIVATE).getBoolean("ACTION_MESSAGE_RECEIVED", false));
    }
}
