/*
 * Writes a string, an int and a boolean through CelerySpUtils after CoreLibrary.init has been
 * given the application, reads them back, and checks the values given for keys never written.
 */
package com.example.xsl.corelibrary.utils;

import android.app.Application;

import com.example.xsl.corelibrary.CoreLibrary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CelerySpUtilsTest {

    @Test
    public void keepsValuesAndGivesDefaultsForMissingKeys() {
        CoreLibrary.init(RuntimeEnvironment.getApplication(), false);
        CelerySpUtils.putString("Cookie", "JSESSIONID=1");
        CelerySpUtils.putInt("pkMember", 42);
        CelerySpUtils.putBoolen("HAS_FamilyArchives", true);

        assertEquals("JSESSIONID=1", CelerySpUtils.getString("Cookie"));
        assertEquals(42, CelerySpUtils.getInt("pkMember"));
        assertTrue(CelerySpUtils.getBoolen("HAS_FamilyArchives"));
        // Missing keys give the empty string for strings, 0 for ints and false for booleans.
        assertEquals("", CelerySpUtils.getString("UserAgent"));
        assertEquals(0, CelerySpUtils.getInt("pkOrganization"));
        assertFalse(CelerySpUtils.getBoolen("SP_PRIVACY_AGREEMENT"));
    }
}
