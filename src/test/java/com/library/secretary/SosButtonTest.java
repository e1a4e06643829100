package com.library.secretary;

import android.content.Intent;
import android.webkit.WebView;

import com.library.secretary.activity.SmartHelp.ButtonMathActivity;
import com.library.secretary.activity.SmartHelp.HelpActivity;
import com.library.secretary.base.BaseConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The button-pairing screen opens the smart-monitor help page. */
@RunWith(RobolectricTestRunner.class)
public class SosButtonTest {

    @Test
    public void pairingHelpShowsTheHelpPage() throws Exception {
        Screens.fresh();
        Intent pair = new Intent(RuntimeEnvironment.getApplication(), ButtonMathActivity.class).putExtra("pkSmartMonitor", "1103");
        ActivityController<ButtonMathActivity> c = Robolectric.buildActivity(ButtonMathActivity.class, pair).setup();
        try {
            Screens.click(c.get(), R.id.tv_help);
            Intent help = Screens.awaitStarted();
            assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
            HelpActivity h = Screens.start(HelpActivity.class, help);
            WebView page = h.findViewById(R.id.help_webview);
            assertEquals(BaseConfig.GET_SMART_CAMERA_HELP_URL(), shadowOf(page).getLastLoadedUrl());
            assertTrue(new java.util.Scanner(new java.net.URL(shadowOf(page).getLastLoadedUrl()).openStream(), "UTF-8").useDelimiter("\\A").next().contains("求助按钮"));
        } finally {
            c.destroy();
        }
    }
}
