/*
 * Checks that PrefEntry reads its key from the supplied preferences only once and keeps that
 * value, including a missing one, and that set writes through to the store. Also checks that
 * CrashReportHelper gives zero for two flag kinds.
 */
package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import app.crashreport.CrashReportHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The cached preference string and the flags the factory makes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LibPrefEntryTest {
    final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("measurement", Context.MODE_PRIVATE);

    @Test
    public void storedStringIsReadOnceAndThenCached() {
        PrefEntry entry = new PrefEntry(() -> prefs, "referrer");
        assertNull(entry.get());
        // This writes straight to the store, past the entry, so the next get shows whether the
        // entry reads again.
        prefs.edit().putString("referrer", "later").commit();
        // The first read cached the missing value.
        assertNull(entry.get());
        entry.set("ad");
        assertEquals("ad", entry.get());
        assertEquals("ad", prefs.getString("referrer", null));
        // A new entry has no cache yet, so this proves that set reached the preferences file.
        assertEquals("ad", new PrefEntry(() -> prefs, "referrer").get());
    }

    @Test
    public void helperReadsFlagsMadeByTheFactory() {
        // Kind 11 reads a long flag as it is; kind 18 narrows one to int.
        assertEquals(0L, new CrashReportHelper(11).getValue());
        assertEquals(0, new CrashReportHelper(18).getValue());
    }
}
