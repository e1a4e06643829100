/*
 * Pins CeleryToolsUtils's input checks, version comparison, decimal formatting and the relative
 * date label of backFormatDateTime with fixed inputs.
 */
package com.example.xsl.corelibrary.utils;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CeleryToolsUtilsTest {

    @Test
    public void checksInput() {
        // Only null and "" count as empty; a single space does not.
        assertTrue(CeleryToolsUtils.isEmpty(null));
        assertTrue(CeleryToolsUtils.isEmpty(""));
        assertFalse(CeleryToolsUtils.isEmpty(" "));

        // A base URL needs an http or https scheme and a trailing slash: the one without the slash
        // and the ftp one are both rejected.
        assertTrue(CeleryToolsUtils.isBaseUrl("http://10.0.2.2:8080/app/"));
        assertTrue(CeleryToolsUtils.isBaseUrl("https://example.com/"));
        assertFalse(CeleryToolsUtils.isBaseUrl("http://example.com/app"));
        assertFalse(CeleryToolsUtils.isBaseUrl("ftp://example.com/"));
        assertFalse(CeleryToolsUtils.isBaseUrl(""));

        // Eleven digits are required, and a second digit of 2 is rejected where 3 is accepted.
        assertTrue(CeleryToolsUtils.isPhoneNumberValid("13812345678"));
        assertFalse(CeleryToolsUtils.isPhoneNumberValid("12812345678"));
        assertFalse(CeleryToolsUtils.isPhoneNumberValid("1381234567"));

        // The two 440304… numbers differ only in their last character, so that character is
        // checked against the rest; an X there is accepted, and a 10-character number is rejected.
        assertTrue(CeleryToolsUtils.isValidator("11010519491231002X"));
        assertTrue(CeleryToolsUtils.isValidator("440304198001011239"));
        assertFalse(CeleryToolsUtils.isValidator("440304198001011238"));
        assertFalse(CeleryToolsUtils.isValidator("4403041980"));
    }

    @Test
    public void comparesVersionsAndFormatsNumbers() {
        // Segments compare as numbers, so 10 beats 9; a missing segment counts as 0, so 2.0 equals
        // 2.0.0 and 1.2 is below 1.2.1.
        assertEquals(1, CeleryToolsUtils.compareVersion("1.2.10", "1.2.9"));
        assertEquals(-1, CeleryToolsUtils.compareVersion("1.2", "1.2.1"));
        assertEquals(0, CeleryToolsUtils.compareVersion("2.0", "2.0.0"));

        // Rounds 3.145 up to 3.15, pads 10 to 10.00 and takes a BigDecimal as well.
        assertEquals("3.15", CeleryToolsUtils.decimalFormat(3.145, 2));
        assertEquals("10.00", CeleryToolsUtils.decimalFormat(10, 2));
        assertEquals("0.10", CeleryToolsUtils.decimalFormat(new BigDecimal("0.1"), 2));
    }

    @Test
    public void aTimeOfTheDayBeforeYesterdayIsNotCalledYesterday() {
        // Midnight today, moved back one day and one minute, is 23:59 two days ago; such a time
        // must come back exactly as given, not relabelled as yesterday.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.add(Calendar.DAY_OF_MONTH, -1);
        c.add(Calendar.MINUTE, -1);
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(c.getTime());
        assertEquals(time, CeleryToolsUtils.backFormatDateTime(time));
    }
}
