package com.library.secretary;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.library.secretary.activity.fuwu.homeservice.EditAddressActivity;
import com.library.secretary.activity.fuwu.homeservice.SelectServiceAddressActivity;
import com.library.secretary.activity.mine.AddFamilyMemberActivity;
import com.library.secretary.activity.mine.ChoiceOrgActivity;
import com.library.secretary.activity.mine.FamilyArchivesActivity;
import com.library.secretary.activity.mine.FamilyTombstonesActivity;
import com.library.secretary.activity.mine.WorshipActivity;
import com.library.secretary.activity.my.NewAddActivity;
import com.library.secretary.activity.my.PersonanDataActivity;
import com.library.secretary.activity.my.TombstoneActivity;
import com.library.secretary.application.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stub.server.MainServer;
import stub.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs 28-32 of com.library.secretary: my profile, the service organisation, family, addresses, the memorial. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    Store store;
    JsonObject user;

    @Before
    public void login() {
        Screens.login();
        store = MainServer.last.store;
        user = store.one("users", "phone", "13800138000");
    }

    private static String started() {
        return Screens.awaitStarted().getComponent().getClassName();
    }

    private static void awaitRows(ListView list, int n) {
        Screens.await(() -> list.getAdapter() != null && list.getAdapter().getCount() >= n);
    }

    @Test
    public void editsMyProfile() {
        PersonanDataActivity a = Screens.start(PersonanDataActivity.class, null);
        assertEquals("1958-03-12", ((TextView) a.findViewById(R.id.text_sr)).getText().toString());
        assertEquals("13800138000", ((TextView) a.findViewById(R.id.text_dh)).getText().toString());
        try {
            a.findViewById(R.id.rg_btn_nv).performClick();
            Screens.await(() -> "Female".equals(user.getAsJsonObject("appView").get("appSex").getAsString()));
        } finally {
            user.getAsJsonObject("appView").addProperty("appSex", "Male");
        }
    }

    @Test
    public void viewsOrChoosesTheServiceOrganisation() {
        ChoiceOrgActivity view = Screens.start(ChoiceOrgActivity.class, null);
        TextView name = view.findViewById(R.id.org_name);
        Screens.await(() -> "顺德区颐养服务中心".contentEquals(name.getText()));
        // a user with no organisation chooses one
        MyApplication.getUserBean().getCommonUser().setOrganization(null);
        ChoiceOrgActivity a = Screens.start(ChoiceOrgActivity.class, null);
        Screens.type(a, R.id.edit_input_org_et, "顺德");
        // what the search field's Enter key runs (its key listener reads the focused view, none under the host)
        try {
            java.lang.reflect.Method search = ChoiceOrgActivity.class.getDeclaredMethod("search");
            search.setAccessible(true);
            search.invoke(a);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ListView orgs = a.findViewById(R.id.family_member_lv);
        awaitRows(orgs, 1);
        orgs.setItemChecked(0, true);
        user.addProperty("pkOrganization", 0);
        try {
            Screens.click(a, R.id.mine_save);
            Screens.await(a::isFinishing);
            assertEquals(1053, user.get("pkOrganization").getAsInt());
            assertEquals(1053, MyApplication.getUserBean().getCommonUser().getOrganization().getPkOrganization());
        } finally {
            user.addProperty("pkOrganization", 1053);
        }
    }

    @Test
    public void familyMembersAndTheEmptyList() {
        FamilyArchivesActivity a = Screens.start(FamilyArchivesActivity.class, null);
        ListView members = a.findViewById(R.id.members_list);
        awaitRows(members, 2);
        members.performItemClick(null, 0, 0);
        assertEquals("com.evvirio.secretarylibrary.aty.AddFamilyMemberActivity", started());
        List<JsonObject> mine = new ArrayList<>(store.where("members", "pkUser", "1"));
        store.all("members").removeAll(mine);
        try {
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
        awaitRows(a.findViewById(R.id.listview_address), 1);
        Screens.click(a, R.id.btn_tjdz);
        assertEquals(EditAddressActivity.class.getName(), started());
    }

    @Test
    public void raisesATombstoneAndBringsFlowers() {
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
        // the tombstone screen hands its key to the worship screen (its pager needs the Baoli font asset, absent)
        JsonObject memorial = store.all("memorials").get(before);
        Intent flowers = new Intent(a, WorshipActivity.class).setAction("com.evvirio.secretary.flowers")
                .putExtra("KEY_TOMBSTONE", memorial.get("pkMemberMemorial").getAsInt());
        WorshipActivity w = Screens.start(WorshipActivity.class, flowers);
        Screens.click(w, R.id.id_btn_jb);
        Screens.await(() -> memorial.get("flowerCounts").getAsInt() == 1);
    }
}
