/*
 * Drives video calls with the photo frame through the Hyphenate EMClient under Robolectric.
 * Outgoing calls start from the frame card InteligentActivity, built from the FRAME JSON; incoming
 * calls start from the call manager's receiveCall. The shared setups are callFromFrameCard, which
 * returns the started call screen, and incomingCall, which returns the intent the broadcast
 * started. The tests then wait on the call-state text or on the activity finishing. Whether the
 * callee answers is set by the hyphenate.online system property, which only the answered test
 * sets, and it clears it in finally.
 */
package com.library.secretary;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.library.secretary.activity.InteligentVideoActivity.InteligentActivity;
import com.library.secretary.activity.VideoCallActivity;
import com.library.secretary.entity.MechanismBean;
import com.library.secretary.utils.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stub.server.MainServer;
import stub.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The video call with the photo frame, outgoing from its card and incoming from the chat service. */
@RunWith(RobolectricTestRunner.class)
public class VideoCallTest {
    /**
     * pkPersonalInfo 202 here becomes the call username pkPersonalInfo202, checked at 153, and the
     * card shows the contact's nickName, a space, then the personal name.
     */
    static final String FRAME = "{\"pkFrameMember\":1,\"version\":0,\"member\":{\"personalInfo\":{\"pkPersonalInfo\":202,\"name\":\"李秀英\"},"
            + "\"contacts\":[{\"nickName\":\"母亲\"}]}}";

    VideoCallActivity callFromFrameCard() {
        Screens.login();
        Intent card = new Intent(RuntimeEnvironment.getApplication(), InteligentActivity.class)
                .putExtra("Intelgent", new Gson().fromJson(FRAME, MechanismBean.FrameMemsBean.class));
        InteligentActivity a = Screens.start(InteligentActivity.class, card);
        assertEquals("母亲 李秀英", ((TextView) a.findViewById(R.id.tv_nic_name)).getText().toString());
        Screens.click(a, R.id.btn_videoCall);
        Intent call = Screens.awaitStarted();
        assertEquals("pkPersonalInfo202", call.getStringExtra("username"));
        // getBooleanExtra defaults to true here, so the assertion only passes if the card put
        // isComingCall as false explicitly.
        assertFalse(call.getBooleanExtra("isComingCall", true));
        return Screens.start(VideoCallActivity.class, call);
    }

    @Test
    public void outgoingCallIsAnsweredByTheFrame() {
        // The property names the user that answers, and it must be set before the call is placed;
        // without it the frame counts as offline, as the next test shows.
        System.setProperty("hyphenate.online", "pkPersonalInfo202");
        try {
            VideoCallActivity v = callFromFrameCard();
            TextView state = v.findViewById(R.id.tv_call_state);
            // Waits until the state text shows the in-call text, which appears once the frame
            // answers.
            Screens.await(() -> "通话中...".equals(state.getText().toString()));
            Screens.click(v, R.id.btn_hangup_call);
            Screens.await(v::isFinishing);
        } finally {
            System.clearProperty("hyphenate.online");
        }
    }

    @Test
    public void outgoingCallToAnOfflineFrameEnds() {
        VideoCallActivity v = callFromFrameCard();
        TextView state = v.findViewById(R.id.tv_call_state);
        // With no answerer, the screen finishes on its own, and the state text is left holding the
        // offline message.
        Screens.await(v::isFinishing);
        assertEquals("对方不在线，请稍后再拨...", state.getText().toString());
        // the screen closes at once: the toast says it
        assertEquals("对方不在线，请稍后再拨...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCallRecordNamesTheUserAsCaller() {
        callFromFrameCard();
        // The last record in the store's videoCalls list is taken as this call's, so the caller is
        // pkPersonalInfo201, the id incomingCall logs in with, and the answerer is 202 from FRAME.
        List<JsonObject> calls = MainServer.last.store.all("videoCalls");
        assertEquals("pkPersonalInfo201", Store.get(calls.get(calls.size() - 1), "customerNumber"));
        assertEquals("pkPersonalInfo202", Store.get(calls.get(calls.size() - 1), "answerNumber"));
    }

    /** The frame calls the logged-in user: the call screen that the chat service's broadcast opens. */
    Intent incomingCall() {
        Screens.login();
        Application app = RuntimeEnvironment.getApplication();
        // The login callback is left empty: its outcome is not checked, and the test goes on at
        // once.
        EMClient.getInstance().login("pkPersonalInfo201", "pw", new EMCallBack() {
            public void onSuccess() {
            }

            public void onError(int code, String error) {
            }

            public void onProgress(int progress, String status) {
            }
        });
        // Written before receiveCall, so the value is in place when the call's broadcast is
        // handled.
        SpUtil.put(app, "KEY_VIDEO_USERNAME", "pkpersonalinfo201");
        // receiveCall sends the broadcast that opens the call screen; awaitStarted returns the
        // intent it started.
        EMClient.getInstance().callManager().receiveCall(app, "pkpersonalinfo202", "video");
        return Screens.awaitStarted();
    }

    @Test
    public void incomingCallOpensTheCallScreen() {
        Intent call = incomingCall();
        // The default here is false, so the assertion proves the incoming path set the flag to
        // true.
        assertTrue(call.getBooleanExtra("isComingCall", false));
        VideoCallActivity v = Screens.start(VideoCallActivity.class, call);
        TextView state = v.findViewById(R.id.tv_call_state);
        Screens.click(v, R.id.btn_answer_call);
        Screens.await(() -> "通话中...".equals(state.getText().toString()));
        Screens.click(v, R.id.btn_hangup_call);
        Screens.await(v::isFinishing);
    }

    @Test
    public void incomingCallNamesTheCaller() {
        VideoCallActivity v = Screens.start(VideoCallActivity.class, incomingCall());
        // The caller is shown by name in the nick view, not by id, and the state text carries the
        // same name in the invitation.
        assertEquals("李秀英", ((TextView) v.findViewById(R.id.tv_nick)).getText().toString());
        assertEquals("李秀英邀请您视频通话", ((TextView) v.findViewById(R.id.tv_call_state)).getText().toString());
        Screens.click(v, R.id.btn_refuse_call);
        Screens.await(v::isFinishing);
    }
}
