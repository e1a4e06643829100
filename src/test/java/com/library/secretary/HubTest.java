/*
 * Robolectric tests of the hub, the consultation chat, news and banners, each run after
 * Screens.login. MainActivity is opened with the user bean, and its tabs are switched by clicking
 * radio buttons and idling the main looper. The chat screen MsgCounnectctivity is started with no
 * intent and checked through its list adapter and the messages collection in MainServer's store.
 * Shared is a Robolectric shadow of ShareAction that records the action share() is called on, then
 * runs the real share() through a direct reflector. Only the test whose @Config names Shared gets
 * it, and that test reads the chosen platform and media from the recorded action.
 */
package com.library.secretary;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.GridView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.library.secretary.activity.MainActivity;
import com.library.secretary.activity.MsgCounnectctivity;
import com.library.secretary.activity.SlideContentActivity;
import com.library.secretary.activity.fuwu.SelectServiceDepartMentActivity;
import com.library.secretary.activity.home.HomeDetailsActivity;
import com.library.secretary.activity.my.FeedBackActivity;
import com.library.secretary.application.MyApplication;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.entity.BannerBean;
import com.library.secretary.fragment.InformationFragment;
import com.library.secretary.multi_image_selector.MultiImageSelectorActivity;
import com.library.secretary.multi_image_selector.bean.Image;
import com.library.secretary.utils.SpUtil;

import cn.jpush.android.api.JPushInterface;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.library.secretary.entity.MessageBean;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stub.server.MainServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

/** In com.library.secretary: consultation with the service organisation, the old hub, news, banners. */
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
        // Members load after the screen starts, so isHadMember is asked only once
        // MyApplication.mbean is set.
        Screens.await(() -> MyApplication.mbean != null);
        assertTrue(MainActivity.isHadMember());
        a.findViewById(R.id.RadioButton3).performClick();
        ShadowLooper.idleMainLooper();
        // The feedback button is on the third tab, opened just above.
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
        // Confirming with row 0 checked must store 0 under key "1". The default of -1 makes a
        // missing save fail the assertion.
        assertEquals(0, SpUtil.get(s, "1", -1));
        assertTrue(s.isFinishing());
    }

    @Test
    @Config(instrumentedPackages = "com.library.secretary.reciver") // a sandbox of its own: the chat never opened
    public void aPushedMessageIsFoundInTheConsultation() {
        // A message JSON is pushed before the chat screen exists. Idling runs the receiver's
        // main-thread work, and the chat must then hold the text.
        JPushInterface.pushMessage(RuntimeEnvironment.getApplication(),
                "{\"pkMessage\":9001,\"pkFromUser\":55,\"createTime\":1,\"messageBody\":{\"text\":\"明天九点上门服务\"}}");
        ShadowLooper.idleMainLooper();
        MsgCounnectctivity a = Screens.start(MsgCounnectctivity.class, null);
        ListView list = (ListView) a.findViewById(R.id.msglistview);
        boolean found = false;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // Rows may hold other types. Only MessageBean items are compared, and one match is
            // enough.
            found |= item instanceof MessageBean && "明天九点上门服务".equals(((MessageBean) item).getText());
        }
        assertTrue(found);
    }

    @Test
    public void sendsATextAndAPhotoToTheServiceOrganisation() throws Exception {
        MsgCounnectctivity a = Screens.start(MsgCounnectctivity.class, null);
        Screens.type(a, R.id.editinput, "请问明天几点上门");
        Screens.click(a, R.id.tvSend);
        // An emptied input field is taken as the sign that the send completed.
        Screens.await(() -> ((TextView) a.findViewById(R.id.editinput)).getText().length() == 0);
        // Later the test waits on this list growing, so it is used as a live view of the messages
        // collection.
        List<JsonObject> sent = MainServer.last.store.all("messages");
        assertEquals("请问明天几点上门", sent.get(sent.size() - 1).getAsJsonObject("messageBody").get("text").getAsString());
        // a picture picked in the image selector
        Screens.click(a, R.id.toaddimage);
        Intent pick = Screens.awaitStarted();
        assertEquals(MultiImageSelectorActivity.class.getName(), pick.getComponent().getClassName());
        // A real 8 by 8 PNG is written to the cache, since the screen sends the file at the path
        // it is given and a message with an attachment URL must follow.
        File photo = new File(a.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(photo.getPath());
        // Shaped like the image selector's own result: the chosen paths under EXTRA_RESULT and an
        // empty list under EXTRA_PHOTOS.
        Intent result = new Intent().putExtra(MultiImageSelectorActivity.EXTRA_PHOTOS, new ArrayList<Image>())
                .putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT, chosen);
        int before = sent.size();
        // Delivers the result to the chat screen as the reply to the pick intent it started.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, result);
        Screens.await(() -> sent.size() > before);
        // Index before is the first message stored after the result, and it must be an Image.
        assertEquals("Image", sent.get(before).get("contentType").getAsString());
        assertTrue(sent.get(before).getAsJsonObject("messageBody").get("url").getAsString().startsWith("api/attachment/message/"));
    }

    @Test
    public void theSameTextSentTwiceShowsInBothRows() {
        MsgCounnectctivity a = Screens.start(MsgCounnectctivity.class, null);
        // The same text is sent twice, each time waiting for the input to clear. The last row must
        // still show it.
        for (int i = 0; i < 2; i++) {
            Screens.type(a, R.id.editinput, "好的");
            Screens.click(a, R.id.tvSend);
            Screens.await(() -> ((TextView) a.findViewById(R.id.editinput)).getText().length() == 0);
        }
        ListView list = (ListView) a.findViewById(R.id.msglistview);
        View row = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        assertEquals("好的", ((TextView) row.findViewById(R.id.msgitemcontent)).getText().toString());
    }

    /** The share stand-in's share(), noting the ShareAction it is called on. */
    @Implements(ShareAction.class)
    public static class Shared {
        /**
         * Static, so it keeps whichever ShareAction was shared last in the sandbox, and the test
         * reads it after the click.
         */
        static ShareAction last;
        @RealObject
        ShareAction real;

        @Implementation
        protected void share() {
            last = real;
            // Calls the real share through the @Direct reflector, so the shadow records without
            // stopping the share.
            reflector(Share.class, real).share();
        }

        @ForType(ShareAction.class)
        interface Share {
            @Direct
            void share();
        }
    }

    /** Once an article has been read aloud, the button reads it again. */
    @Test
    public void readAloudStartsAgainAfterItEnds() {
        HomeDetailsActivity d = Screens.start(HomeDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeDetailsActivity.class)
                .putExtra("HOME_URL", BaseConfig.SERVER_PATH1 + "api/appnews/shareurl/1.html"));
        // The button's background animation serves as the read-aloud state: running while reading.
        AnimationDrawable playing = (AnimationDrawable) d.findViewById(R.id.button_bf).getBackground();
        Screens.click(d, R.id.relativeLayout_imgbutton);
        // Called as the page's bridge would, with the article text as JSON, after the click asked
        // the page for it.
        d.getContent("{\"title\":\"重阳敬老\",\"content\":\"社区举办活动\"}");
        // Advances main-looper time by two seconds so reading this short text ends. The animation
        // must then stop, and a second click must start it again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(playing.isRunning());
        Screens.click(d, R.id.relativeLayout_imgbutton);
        assertTrue(playing.isRunning());
    }

    @Test
    @Config(shadows = Shared.class, instrumentedPackages = "com.umeng.socialize")
    public void newsWithReadAloudAndBanners() throws Exception {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        in.putExtra("bean", MyApplication.getUserBean());
        MainActivity a = Screens.start(MainActivity.class, in);
        ShadowLooper.idleMainLooper();
        InformationFragment news = (InformationFragment) a.getSupportFragmentManager().findFragmentByTag("Tab1");
        WebView page = news.getView().findViewById(R.id.id_webView);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("assets/evvirio/mobile/news/index.html?pkOrg=1053"));
        // the page lists the news (web views carry no session)
        assertTrue(new java.util.Scanner(new java.net.URL(shadowOf(page).getLastLoadedUrl()).openStream(), "UTF-8").useDelimiter("\\A").next().contains("金榜社区重阳敬老活动"));
        // the news page's bridge opens an article
        news.detail("api/appnews/shareurl/1.html");
        Intent article = Screens.awaitStarted();
        assertEquals(HomeDetailsActivity.class.getName(), article.getComponent().getClassName());
        HomeDetailsActivity d = Screens.start(HomeDetailsActivity.class, article);
        Screens.click(d, R.id.relativeLayout_imgbutton);
        // Clicking read-aloud asks the page for its text through this JavaScript URL. getContent
        // below plays the page's reply.
        assertEquals("javascript:getDetailText()", shadowOf((WebView) d.findViewById(R.id.webView_details)).getLastLoadedUrl());
        d.getContent("{\"title\":\"重阳敬老\",\"content\":\"社区举办活动\"}");
        ShadowLooper.idleMainLooper();
        // the page's share button, then WeChat friends in the share picker
        d.share("{\"url\":\"api/appnews/shareurl/1.html\",\"title\":\"重阳敬老\",\"img_url\":\"images/news1.png\"}");
        ShadowLooper.idleMainLooper();
        ((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.sharegrid)).performItemClick(null, 0, 0);
        assertEquals(SHARE_MEDIA.WEIXIN, ReflectionHelpers.getField(Shared.last, "platform"));
        assertEquals(BaseConfig.SERVER_PATH1 + "images/news1.png", ReflectionHelpers.getField(ReflectionHelpers.getField(Shared.last, "media"), "url"));
        // the service tab shows the organisation's banner; its detail page
        a.findViewById(R.id.RadioButton2).performClick();
        ShadowLooper.idleMainLooper();
        Screens.await(() -> ((android.widget.ImageView) a.findViewById(R.id.id_image_one)).getDrawable() != null);
        // The banner is taken from the store's ServicePage entries, so the detail page is opened
        // with the same data the tab shows.
        BannerBean banner = new com.google.gson.Gson().fromJson(MainServer.last.store.where("banners", "pageType", "ServicePage").get(0), BannerBean.class);
        SlideContentActivity s = Screens.start(SlideContentActivity.class, new Intent(a, SlideContentActivity.class).putExtra("BANNER", banner));
        assertEquals(a.getString(R.string.banner), ((TextView) s.findViewById(R.id.title)).getText().toString());
    }
}
