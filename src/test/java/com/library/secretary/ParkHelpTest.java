/*
 * Robolectric tests of the park location card and of the map lookup, run with the Org31 shadow so
 * that reading R.string.pkOrg gives "31" while every other id falls through to the real Resources
 * method. The first two tests log in, add a bound device member to MainServer.last.store and open
 * DeviceActivity. They wait for the home list to fill, then act on row 1 (the card) or row 2 (the
 * device), and remove the added record in a finally block so the shared store is left as it was.
 * The third starts LocationActivity directly with a two-character Address extra and only waits for
 * the resulting toast.
 */
package com.library.secretary;

import android.content.Intent;
import android.content.res.Resources;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.library.secretary.activity.assistant.LocationActivity;
import com.library.secretary.activity.assistant.ParkLocationActivity;
import com.library.secretary.activity.assistant.XiaoYiAssistantActivity;
import com.library.secretary.activity.home.DeviceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import stub.server.MainServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.util.reflector.Reflector.reflector;

/** The park location card, shown only in the app built for org 31 (R.string.pkOrg). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ParkHelpTest.Org31.class)
public class ParkHelpTest {

    /** The app as built for org 31: R.string.pkOrg reads "31". */
    @Implements(Resources.class)
    public static class Org31 extends ShadowResources {
        /**
         * The shadowed Resources instance; the reflector call below needs it to reach the
         * unshadowed method.
         */
        @RealObject
        Resources real;

        /**
         * Replaces getText(int) on Resources objects in the sandbox while this shadow is
         * configured, so only the pkOrg lookup changes.
         */
        @Implementation
        protected CharSequence getText(int id) {
            // For any other id the @Direct reflector runs the real getText, bypassing this shadow;
            // calling real.getText(id) here would re-enter this method and recurse.
            return id == R.string.pkOrg ? "31" : reflector(Text.class, real).getText(id);
        }

        @ForType(Resources.class)
        interface Text {
            @Direct
            CharSequence getText(int id);
        }
    }

    /** The member with a park card gets a card row on the devices home; it shows where the card is. */
    @Test
    public void parkCardShowsWhereTheMemberIs() {
        // Screens.login resets shared statics and logs in through LoginActivity, so
        // MainServer.last is the server this test talks to before its store is touched.
        Screens.login();
        // the home list starts with a bound device: the user's assistant
        JsonObject bound = MainServer.last.store.add("deviceMembers", "pkMemberDeviceMember", MainServer.obj("pkUser", 1, "uid", "123456789012311",
                "alias", "小壹助手", "pkMember", 101, "member", MainServer.obj("pkMember", 101, "personalInfo", MainServer.obj("name", "张伟"))));
        // Declared outside the try so the finally block destroys the park screen only if it was
        // built; null means the test failed earlier.
        ActivityController<ParkLocationActivity> park = null;
        try {
            DeviceActivity home = Screens.start(DeviceActivity.class, null);
            ListView list = home.findViewById(R.id.listview_home);
            // At least two rows are needed because the card is expected at position 1; the row is
            // then built with getView rather than read from laid-out children.
            Screens.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
            assertEquals("园区定位卡", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tvtitle)).getText().toString());
            // performItemClick with a null view still calls the list's item listener with position
            // 1 and id 1.
            list.performItemClick(null, 1, 1);
            // Polls the application's started-activity queue, so the intent the card row fired can
            // be checked and then used to build the screen.
            Intent card = Screens.awaitStarted();
            assertEquals(ParkLocationActivity.class.getName(), card.getComponent().getClassName());
            // Built with Robolectric directly rather than Screens.start so the controller is kept
            // for destroy() in finally.
            park = Robolectric.buildActivity(ParkLocationActivity.class, card).setup();
            TextView where = park.get().findViewById(R.id.textView_wz);
            // The location text arrives in a reply handled on the main looper, hence the wait for
            // any non-empty text.
            Screens.await(() -> where.getText().length() > 0);
            assertEquals("园区二号楼一层 康复活动室", where.getText().toString());
        } finally {
            if (park != null) park.destroy();
            // Removing the added device member restores the store for later tests, whether the
            // assertions passed or not.
            MainServer.last.store.all("deviceMembers").remove(bound);
        }
    }

    /** In the same app: the device row below the park card opens that device. */
    @Test
    public void deviceBelowTheParkCardOpensIt() {
        Screens.login();
        JsonObject bound = MainServer.last.store.add("deviceMembers", "pkMemberDeviceMember", MainServer.obj("pkUser", 1, "uid", "123456789012311",
                "alias", "小壹助手", "pkMember", 101, "member", MainServer.obj("pkMember", 101, "personalInfo", MainServer.obj("name", "张伟"))));
        try {
            ListView list = Screens.start(DeviceActivity.class, null).findViewById(R.id.listview_home);
            Screens.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
            // Position 2 is the device row below the card; a tap there must start
            // XiaoYiAssistantActivity.
            list.performItemClick(null, 2, 2);
            assertEquals(XiaoYiAssistantActivity.class.getName(), Screens.awaitStarted().getComponent().getClassName());
        } finally {
            MainServer.last.store.all("deviceMembers").remove(bound);
        }
    }

    /** A help record's address of under three characters opens the map, which finds no such place. */
    @Test
    public void shortAddressOpensTheMap() {
        // An Address extra of two characters is passed in directly; the test checks only the toast
        // the map search shows.
        Screens.start(LocationActivity.class, new Intent(RuntimeEnvironment.getApplication(), LocationActivity.class).putExtra("Address", "北京"));
        assertEquals("没有检测到结果", Screens.awaitToast());
    }
}
