/*
 * Robolectric tests of the voice-message screen and the service-address screens against the stub
 * main server, each run after a login. The voice test feeds the shadow AudioRecord from the
 * Microphone stub and holds the speak button for 1.5 s. It then checks that the server stored a
 * Voice message whose uploaded file starts as a RIFF file. The address test adds an address
 * through the edit screen and its region dialog, checks the stored area code and the reloaded
 * list, and then deletes the stored record again.
 */
package com.library.secretary;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.library.secretary.View.wheelview.WheelView1;
import com.library.secretary.activity.MsgCounnectctivity;
import com.library.secretary.activity.fuwu.homeservice.EditAddressActivity;
import com.library.secretary.activity.fuwu.homeservice.SelectServiceAddressActivity;
import com.library.secretary.entity.MessageBean;
import com.library.secretary.widget.AddressDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Base64;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stub.server.MainServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** In com.library.secretary: a voice message to the service organisation, adding a service address. */
@RunWith(RobolectricTestRunner.class)
public class ConsultationAddressTest {

    @Before
    public void login() {
        Screens.login();
    }

    @After
    public void microphoneOff() {
        // Removes the audio source so a later test's recorder gets none.
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void sendsAVoiceMessage() throws Exception {
        // the host's microphone
        ShadowAudioRecord.setSource(new stub.device.Microphone());
        // The screen is started with no intent extras.
        MsgCounnectctivity a = Screens.start(MsgCounnectctivity.class, null);
        Screens.click(a, R.id.imagespeak);
        // A live list from the store, so its size grows as the screen sends.
        List<JsonObject> sent = MainServer.last.store.all("messages");
        int before = sent.size();
        long t = SystemClock.uptimeMillis();
        // ACTION_DOWN at uptime t starts recording; the ACTION_UP below keeps t as its down time
        // and occurs at t+1500.
        a.findViewById(R.id.speakbutton).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // A real 1.5 s sleep lets the recorder capture audio, after which the posted main-thread
        // work is run.
        Thread.sleep(1500);
        ShadowLooper.idleMainLooper();
        a.findViewById(R.id.speakbutton).dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_UP, 0, 0, 0));
        // the screen sends a second later, when the recorder has closed the file
        Thread.sleep(1000);
        // Moves the main looper's clock on 1 s so the delayed send runs.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Screens.await(() -> sent.size() > before);
        JsonObject voice = sent.get(before);
        assertEquals("Voice", voice.get("contentType").getAsString());
        // A 1.5 s hold must report a duration of at least 1.
        assertTrue(voice.getAsJsonObject("messageBody").get("duration").getAsInt() >= 1);
        // the recorded WAV went up with it
        byte[] wav = Base64.getDecoder().decode(MainServer.last.store.one("files", "path",
                voice.getAsJsonObject("messageBody").get("url").getAsString()).get("data").getAsString());
        assertEquals("RIFF", new String(wav, 0, 4, "US-ASCII"));
        assertTrue(wav.length > 16000);
        ListView list = a.findViewById(R.id.msglistview);
        // The newest list entry, the last adapter item, must be of type 1.
        Screens.await(() -> "1".equals(((MessageBean) list.getAdapter().getItem(list.getAdapter().getCount() - 1)).getMsgType()));
    }

    @Test
    public void addsAServiceAddressWithItsRegion() {
        ActivityController<SelectServiceAddressActivity> c = Robolectric.buildActivity(SelectServiceAddressActivity.class).setup();
        ListView list = c.get().findViewById(R.id.listview_address);
        Screens.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        int before = list.getAdapter().getCount();
        Screens.click(c.get(), R.id.btn_tjdz);
        Intent add = Screens.awaitStarted();
        // The list is paused and stopped, so restart().resume() later runs it again the way
        // returning to it would.
        c.pause().stop();
        EditAddressActivity e = Screens.start(EditAddressActivity.class, add);
        Screens.click(e, R.id.rl_xzdq);
        AddressDialog regions = (AddressDialog) ShadowDialog.getLatestDialog();
        ((WheelView1) regions.findViewById(R.id.wheelview2)).setCurrentItem(1);
        regions.findViewById(R.id.tvsure).performClick();
        assertEquals("广东省佛山市顺德区", ((TextView) e.findViewById(R.id.tv_diqu)).getText().toString());
        Screens.type(e, R.id.rdtext_jtwz, "容桂路12号");
        Screens.click(e, R.id.tvsave);
        assertEquals("添加成功!", Screens.awaitToast());
        assertTrue(e.isFinishing());
        JsonObject saved = MainServer.last.store.one("addresses", "detailAddress", "容桂路12号");
        // The region picked in the wheel is stored as the address's area code.
        assertEquals("440606", saved.getAsJsonObject("area").get("code").getAsString());
        // back on the list, which reloads
        c.restart().resume();
        // The reloaded list must hold exactly one more address than before.
        Screens.await(() -> list.getAdapter().getCount() == before + 1);
        // Deletes the saved record from the store, so later tests see the original addresses.
        MainServer.last.store.all("addresses").remove(saved);
    }
}
