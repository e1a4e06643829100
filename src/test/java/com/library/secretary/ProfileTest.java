/*
 * Robolectric tests of profile screens, each run after the @Before login against the store of
 * MainServer.last. Each test drives a screen through the Screens helpers, then asserts on views or
 * on the JsonObject records the store holds, which the screens change through their requests.
 * Records a test mutates are put back, mostly in finally blocks, so later tests start from the
 * seeded values. Started activities are not launched by Robolectric: their intents are taken with
 * Screens.awaitStarted and built by hand, and results are handed back with receiveResult.
 */
package com.library.secretary;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.xsl.corelibrary.utils.CelerySpUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.library.secretary.activity.fuwu.homeservice.EditAddressActivity;
import com.library.secretary.activity.fuwu.homeservice.SelectServiceAddressActivity;
import com.library.secretary.activity.mine.AddFamilyMemberActivity;
import com.library.secretary.activity.mine.AddressActivity;
import com.library.secretary.activity.mine.ChoiceOrgActivity;
import com.library.secretary.activity.mine.FamilyArchivesActivity;
import com.library.secretary.activity.mine.FamilyTombstonesActivity;
import com.library.secretary.activity.mine.WorshipActivity;
import com.library.secretary.activity.my.NewAddActivity;
import com.library.secretary.activity.my.PersonanDataActivity;
import com.library.secretary.activity.my.TombstoneActivity;
import com.library.secretary.application.MyApplication;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.entity.AddressBean;
import com.library.secretary.utils.DateUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stub.server.MainServer;
import stub.server.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** In com.library.secretary: my profile and avatar, the service organisation, family, addresses, the memorial. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * Store of the server the login used; reassigned before each test so it always points at the
     * current one.
     */
    Store store;
    /**
     * The seeded user's record, found by phone number; tests read and restore its appView and
     * pkOrganization fields through this reference.
     */
    JsonObject user;

    /**
     * Must run before store and user are read, since Screens.login resets statics and sets
     * MainServer.last through the login.
     */
    @Before
    public void login() {
        Screens.login();
        store = MainServer.last.store;
        user = store.one("users", "phone", "13800138000");
    }

    /**
     * Class name of the next started activity, waiting up to the Screens.await timeout of ten
     * seconds.
     */
    private static String started() {
        return Screens.awaitStarted().getComponent().getClassName();
    }

    /**
     * Waits for an adapter with at least n rows; using >= lets extra seeded rows pass.
     */
    private static void awaitRows(ListView list, int n) {
        Screens.await(() -> list.getAdapter() != null && list.getAdapter().getCount() >= n);
    }

    @Test
    public void editsMyProfile() {
        // The ARouter path only records a started intent; the screen is then built from that
        // intent so its extras match a routed launch.
        ARouter.getInstance().build("/library/我的资料").navigation();
        PersonanDataActivity a = Screens.start(PersonanDataActivity.class, Screens.awaitStarted());
        assertEquals("1958-03-12", ((TextView) a.findViewById(R.id.text_sr)).getText().toString());
        assertEquals("13800138000", ((TextView) a.findViewById(R.id.text_dh)).getText().toString());
        try {
            // Clicking the female radio button sends the change; the await polls the store's
            // appSex until it reads Female.
            a.findViewById(R.id.rg_btn_nv).performClick();
            Screens.await(() -> "Female".equals(user.getAsJsonObject("appView").get("appSex").getAsString()));
        } finally {
            // Puts Male back whether or not the wait passed, so the seeded user stays as other
            // tests expect.
            user.getAsJsonObject("appView").addProperty("appSex", "Male");
        }
    }

    @Test
    public void changesTheAvatar() throws Exception {
        // Storage and camera permissions are granted up front so the avatar flow does not stop at
        // a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        PersonanDataActivity a = Screens.start(PersonanDataActivity.class, null);
        Screens.click(a, R.id.btn_rl_xztx);
        // Idling runs posted work so the chooser dialog is showing before it is fetched; its item
        // at position 1 is the one whose started intent is then handled as the album pick.
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Intent album = Screens.awaitStarted();
        // An 8 by 8 PNG written to the cache dir serves as the picked image; its file Uri is
        // returned as the album result.
        File picked = new File(a.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(a).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // the system's crop screen writes its square where it was told
        Intent crop = Screens.awaitStarted();
        // The crop intent names its output file in EXTRA_OUTPUT; copying the picked image there
        // makes the crop result exist as the screen expects.
        File cropped = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        Files.copy(picked.toPath(), cropped.toPath());
        // Expected photo value: the GETPERSONICON path followed by "1"; both the UserPhoto
        // preference and the user's headerURL must equal it.
        String photo = BaseConfig.GETPERSONICON() + "1";
        // headerURL is cleared first so the final assertion can only pass if the upload wrote it.
        user.getAsJsonObject("appView").addProperty("headerURL", "");
        // Returning RESULT_OK from the crop starts the upload; the await then waits for the
        // UserPhoto preference to change.
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent());
        Screens.await(() -> photo.equals(CelerySpUtils.getString("UserPhoto")));
        assertEquals(photo, user.getAsJsonObject("appView").get("headerURL").getAsString());
    }

    @Test
    public void viewsOrChoosesTheServiceOrganisation() {
        ChoiceOrgActivity view = Screens.start(ChoiceOrgActivity.class, null);
        TextView name = view.findViewById(R.id.org_name);
        Screens.await(() -> "顺德区颐养服务中心".contentEquals(name.getText()));
        // a user with no organisation chooses one
        MyApplication.getUserBean().getCommonUser().setOrganization(null);
        // A second instance built after the bean lost its organisation, so this one opens with no
        // organisation set.
        ChoiceOrgActivity a = Screens.start(ChoiceOrgActivity.class, null);
        Screens.type(a, R.id.edit_input_org_et, "顺德");
        // what the search field's Enter key runs (its key listener reads the focused view, none under the host)
        try {
            // search is private, so it is called by reflection; any reflection failure is rethrown
            // unchecked to fail the test.
            java.lang.reflect.Method search = ChoiceOrgActivity.class.getDeclaredMethod("search");
            search.setAccessible(true);
            search.invoke(a);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ListView orgs = a.findViewById(R.id.family_member_lv);
        awaitRows(orgs, 1);
        // Row 0 of the results is marked checked before saving.
        orgs.setItemChecked(0, true);
        // Set to 0 so the 1053 asserted after saving can only come from the save request.
        user.addProperty("pkOrganization", 0);
        try {
            Screens.click(a, R.id.mine_save);
            Screens.await(a::isFinishing);
            // Both the store record and the in-memory user bean must carry 1053, covering the
            // server side and the local state.
            assertEquals(1053, user.get("pkOrganization").getAsInt());
            assertEquals(1053, MyApplication.getUserBean().getCommonUser().getOrganization().getPkOrganization());
        } finally {
            // Restores the seeded organisation even when an assertion fails.
            user.addProperty("pkOrganization", 1053);
        }
    }

    @Test
    public void familyMembersAndTheEmptyList() {
        ARouter.getInstance().build("/library/家庭档案").navigation();
        FamilyArchivesActivity a = Screens.start(FamilyArchivesActivity.class, Screens.awaitStarted());
        ListView members = a.findViewById(R.id.members_list);
        awaitRows(members, 2);
        // The first member row opens an add-member screen whose class is in another package, so it
        // is asserted by its full name as a string.
        members.performItemClick(null, 0, 0);
        assertEquals("com.evvirio.secretarylibrary.aty.AddFamilyMemberActivity", started());
        // The user's members are copied before removal so they can be put back in finally,
        // whatever kind of list where returns.
        List<JsonObject> mine = new ArrayList<>(store.where("members", "pkUser", "1"));
        store.all("members").removeAll(mine);
        try {
            // A new screen loads with the user's members gone and must show the empty layout with
            // its add button.
            FamilyArchivesActivity empty = Screens.start(FamilyArchivesActivity.class, null);
            Screens.await(() -> empty.findViewById(R.id.nomemberlayout).getVisibility() == View.VISIBLE);
            Screens.click(empty, R.id.btnaddmember);
            assertEquals(AddFamilyMemberActivity.class.getName(), started());
        } finally {
            store.all("members").addAll(mine);
        }
    }

    @Test
    public void serviceAddresses() {
        SelectServiceAddressActivity a = Screens.start(SelectServiceAddressActivity.class, null);
        ListView list = a.findViewById(R.id.listview_address);
        awaitRows(list, 1);
        Screens.click(a, R.id.btn_tjdz);
        assertEquals(EditAddressActivity.class.getName(), started());
        // edit the first address from its row
        View row = list.getAdapter().getView(0, null, list);
        // getView builds a fresh row bound to the same adapter; clicking its edit button fires the
        // adapter's listener, which starts the edit intent carrying the AddressBean.
        Screens.click(row, R.id.btn_rl_bj);
        Intent edit = Screens.awaitStarted();
        // The original bean gives the key to find the store record and the detail address to
        // restore afterwards.
        AddressBean old = (AddressBean) edit.getSerializableExtra("AddressEdit");
        EditAddressActivity e = Screens.start(EditAddressActivity.class, edit);
        Screens.type(e, R.id.rdtext_jtwz, "金榜社区3栋502");
        Screens.click(e, R.id.tvsave);
        assertEquals("修改成功!", Screens.awaitToast());
        // The store is searched with the key as a string.
        JsonObject changed = store.one("addresses", "pkContactAddress", String.valueOf(old.getPkContactAddress()));
        assertEquals("金榜社区3栋502", changed.get("detailAddress").getAsString());
        // Restores the old detail address for later tests.
        changed.addProperty("detailAddress", old.getDetailAddress());
    }

    /** A member's addresses are listed: a row's swiped 删除 removes it and a tapped row is handed back. */
    @Test
    public void aMembersAddressesAreListedToDeleteOrPick() {
        // deepCopy gives a separate record; with pkContactAddress changed to 699 it is a second
        // address next to 602.
        JsonObject second = store.one("addresses", "pkContactAddress", 602).deepCopy();
        second.addProperty("pkContactAddress", 699);
        store.all("addresses").add(second);
        try {
            // pkMember 102 selects whose addresses load; the test expects rows for 602 and its
            // copy.
            Intent in = new Intent(RuntimeEnvironment.getApplication(), AddressActivity.class).putExtra("pkMember", 102);
            AddressActivity a = Screens.start(AddressActivity.class, in);
            ListView list = a.findViewById(R.id.addresslistview);
            awaitRows(list, 2);
            ((ViewGroup) ((ViewGroup) list.getAdapter().getView(1, null, list)).getChildAt(1)).getChildAt(0).performClick();
            // Child 1 of row 1 holds the swipe menu and its first child is the delete button;
            // after the click the list shrinks to one row and the store no longer holds 699.
            Screens.await(() -> list.getAdapter().getCount() == 1);
            assertEquals(null, store.one("addresses", "pkContactAddress", 699));
            // Tapping the remaining row sets a result intent whose address extra is the 602 bean.
            list.performItemClick(null, 0, 0);
            assertEquals(602, ((AddressBean) shadowOf(a).getResultIntent().getSerializableExtra("address")).getPkContactAddress());
        } finally {
            // Takes the copy out of the store in case the delete step did not run.
            store.all("addresses").remove(second);
        }
    }

    @Test
    public void raisesATombstoneAndBringsFlowers() {
        // Memorial count before creation; the new record is then expected at index before.
        int before = store.all("memorials").size();
        FamilyTombstonesActivity pick = Screens.start(FamilyTombstonesActivity.class, null);
        ListView members = pick.findViewById(R.id.members_list);
        awaitRows(members, 2);
        members.performItemClick(null, 0, 0);
        Intent add = Screens.awaitStarted();
        assertEquals(NewAddActivity.class.getName(), add.getComponent().getClassName());
        NewAddActivity a = Screens.start(NewAddActivity.class, add);
        Screens.type(a, R.id.ed_day, "1930-05-01");
        Screens.type(a, R.id.ed_deathday, "2020-01-08");
        Screens.click(a, R.id.id_ChuangJan);
        assertEquals(TombstoneActivity.class.getName(), started());
        assertEquals(before + 1, store.all("memorials").size());
        // The appended memorial; its flowerCounts is watched after the flower is offered.
        JsonObject memorial = store.all("memorials").get(before);
        TombstoneActivity t = Screens.start(TombstoneActivity.class, null);
        // the tombstones are loaded before a tap names one
        Screens.await(() -> ((ViewPager) t.findViewById(R.id.viewPager)).getAdapter() != null);
        // The flowers button starts WorshipActivity for the tombstone shown.
        Screens.click(t, R.id.id_ll_flowers);
        Intent flowers = Screens.awaitStarted();
        assertEquals(WorshipActivity.class.getName(), flowers.getComponent().getClassName());
        WorshipActivity w = Screens.start(WorshipActivity.class, flowers);
        // The offer button sends a flower; the store's flowerCounts for the new memorial reaching
        // 1 confirms it.
        Screens.click(w, R.id.id_btn_jb);
        Screens.await(() -> memorial.get("flowerCounts").getAsInt() == 1);
        // back from the worship the tombstones reload; a eulogy posted then shows at once
        shadowOf(t).receiveResult(flowers, 1, new Intent());
        // After result code 1 the tombstones reload and the flower counter shows 1.
        Screens.await(() -> "1".equals(((TextView) t.findViewById(R.id.flowerCounts)).getText().toString()));
        Screens.click(t, R.id.id_button);
        // Result code 0 with an EDITCONTENT extra stands for the eulogy editor returning its text;
        // the eulogy list then has one row.
        shadowOf(t).receiveResult(Screens.awaitStarted(), 0, new Intent().putExtra("EDITCONTENT", "永远怀念"));
        Screens.await(() -> ((ListView) t.findViewById(R.id.listView_id_jd)).getCount() == 1);
    }

    @Test
    public void anEditedTombstoneShowsItsNewName() {
        // Builds a memorial for the logged-in user with zeroed counts, an empty obituary set and a
        // member with name, sex and birth and death millis; store.add returns it so finally can
        // remove it.
        JsonObject m = store.add("memorials", "pkMemberMemorial", new Gson().fromJson("{\"pkUser\":" + user.get("pkUser")
                + ",\"createDate\":" + System.currentTimeMillis() + ",\"flowerCounts\":0,\"worshipCounts\":0,\"cliffordCounts\":0,\"version\":0,"
                + "\"memObituarySet\":[],\"member\":{\"pkMember\":0,\"personalInfo\":{\"name\":\"王建国\",\"sex\":{\"key\":\"Male\",\"value\":\"男\"},"
                + "\"birthday\":-1262332800000,\"deathday\":1578412800000}}}", JsonObject.class));
        try {
            TombstoneActivity t = Screens.start(TombstoneActivity.class, null);
            ViewPager pager = t.findViewById(R.id.viewPager);
            // Waits until the pager has created a view tagged 0, the tag used to reach the first
            // page.
            Screens.await(() -> pager.findViewWithTag(0) != null);
            Screens.click(pager.findViewWithTag(0), R.id.id_btn_edit);
            Intent edit = Screens.awaitStarted();
            NewAddActivity a = Screens.start(NewAddActivity.class, edit);
            Screens.type(a, R.id.ed_name, "王建民");
            // Saving with the new name must finish the edit screen before the result is handed
            // back.
            Screens.click(a, R.id.id_ChuangJan);
            Screens.await(a::isFinishing);
            // back on the tombstones, which reload: the page shows the new name
            shadowOf(t).receiveResult(edit, 1, new Intent());
            // The title is the name followed by 之墓, so 王建民 becomes 王建民之墓.
            Screens.await(() -> "王建民之墓".contentEquals(((TextView) pager.findViewWithTag(0).findViewById(R.id.id_tv_tombstone)).getText()));
        } finally {
            store.all("memorials").remove(m);
        }
    }

    @Test
    public void tombstoneMonthAndDayDropOnlyALeadingZero() {
        // getDayStr turns each digit into a Chinese numeral and drops only a leading zero: "10"
        // keeps both digits as 一零, "01" gives just 一.
        assertEquals("一零", DateUtil.getDayStr("10"));
        assertEquals("一", DateUtil.getDayStr("01"));
    }
}
