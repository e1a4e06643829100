/*
 * Builds SplashActivity and follows each ClickableSpan in the privacy dialog's text; exactly two
 * are expected. Every click must start an activity whose Intent carries a url and a title. The
 * url's SERVER_PATH prefix is swapped for TestApp.baseUrl() before the page is fetched, and the
 * HTML's title element must equal the title extra.
 */
package com.evvirio.secretarylibrary;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.library.secretary.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The agreements: the links of the first start's privacy dialog open the pages of the app's own host. */
@RunWith(RobolectricTestRunner.class)
public class AgreementPagesTest {

    @Test
    public void privacyDialogLinksOpenTheAgreementPages() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.edit);
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        for (ClickableSpan link : links) {
            link.onClick(text);
            Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // the app's host is the stand-in
            String url = page.getStringExtra("url").replace(text.getContext().getString(R.string.SERVER_PATH), TestApp.baseUrl());
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // response body as one token.
            String html = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next();
            // The HTML is also the assertion message, so a failure shows the page that came back.
            assertTrue(html, html.contains("<title>" + page.getStringExtra("title") + "</title>"));
        }
    }
}
