/*
 * Tests three CrashReportHelper routines in isolation. collapseStackTrace trims long repeated runs
 * of frames, parseSettings turns settings JSON into SettingsData with defaults, and checkVersions
 * compares local and remote module versions obtained from a VersionResolver. versions builds a
 * resolver with fixed answers, so each case's comparison result can be checked exactly.
 */
package app.crashreport;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import config.SettingsData;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import reporting.ResultInfo;
import reporting.VersionResolver;

/** The crash reporter's helpers: stack-trace collapse, settings parse, module version choice. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrashReportHelperTest {
    final CrashReportHelper helper = new CrashReportHelper(0);

    /**
     * Frames differ only by method name, which is enough to tell them apart in the assertSame
     * checks.
     */
    static StackTraceElement frame(String name) {
        return new StackTraceElement("C", name, "C.java", 1);
    }

    @Test
    public void repeatedRunsAreCutToTenCopies() {
        StackTraceElement a = frame("a"), b = frame("b"), top = frame("top"), end = frame("end");
        // Layout: top, then the pair a, b repeated 15 times, then end, for 2 + 30 = 32 frames.
        StackTraceElement[] trace = new StackTraceElement[2 + 15 * 2];
        trace[0] = top;
        for (int i = 0; i < 15; i++) {
            trace[1 + 2 * i] = a;
            trace[2 + 2 * i] = b;
        }
        trace[trace.length - 1] = end;
        StackTraceElement[] out = helper.collapseStackTrace(trace);
        // Collapsing keeps 10 of the 15 repeats, 2 + 20 = 22 frames, so the last kept pair sits at
        // 19 and 20 and end moves to 21.
        assertEquals(2 + 10 * 2, out.length);
        assertSame(top, out[0]);
        assertSame(a, out[19]);
        assertSame(b, out[20]);
        assertSame(end, out[21]);
        // A trace with no repeats comes back as the same array.
        StackTraceElement[] plain = {a, b, top};
        // assertSame shows that no copy is made when nothing repeats.
        assertSame(plain, helper.collapseStackTrace(plain));
    }

    @Test
    public void settingsJsonGivesDefaultsAndNeedsFeatures() throws JSONException {
        // The before bound and the current time bound expires_at as now plus cache_duration in
        // seconds: 10 gives 10_000 ms.
        long before = System.currentTimeMillis();
        SettingsData data = helper.parseSettings(helper, new JSONObject(
                "{\"cache_duration\":10,\"session\":{\"max_custom_exception_events\":3},"
                        + "\"features\":{\"collect_anrs\":true}}"));
        // Only the event limit 3 and collect_anrs come from the JSON; reports on, build ids off,
        // upload rate 10, backoff base 1.2 and step 60 are defaults.
        assertEquals(3, data.session.maxCustomExceptionEvents);
        assertTrue(data.features.collectReports);
        assertTrue(data.features.collectAnrs);
        assertFalse(data.features.collectBuildIds);
        assertEquals(10.0, data.uploadRate, 0);
        assertEquals(1.2, data.backoffBase, 0);
        assertEquals(60, data.backoffStepDuration);
        assertTrue(data.expiresAt >= before + 10_000 && data.expiresAt <= System.currentTimeMillis() + 10_000);
        // Without a session block the event limit defaults to 8, and an explicit expires_at of 5
        // is used as given instead of being computed.
        assertEquals(8, helper.parseSettings(helper, new JSONObject("{\"features\":{},\"expires_at\":5}")).session.maxCustomExceptionEvents);
        assertEquals(5, helper.parseSettings(helper, new JSONObject("{\"features\":{},\"expires_at\":5}")).expiresAt);
        try {
            // A JSON object without features must throw JSONException; the AssertionError is
            // reached only if parsing succeeds.
            helper.parseSettings(helper, new JSONObject("{}"));
            throw new AssertionError("features is required");
        } catch (JSONException expected) {
        }
    }

    /**
     * Returns the captured local and remote numbers whatever the context, name or staging flag.
     */
    static VersionResolver versions(int local, int remote) {
        return new VersionResolver() {
            @Override
            public int getLocalVersion(Context context, String name) {
                return local;
            }

            @Override
            public int getRemoteVersion(Context context, String name, boolean forceStaging) {
                return remote;
            }
        };
    }

    @Test
    public void versionCheckPrefersANewerRemoteModule() {
        // Each case is {local, remote, expected comparison}: 1 when remote is newer (3 to 5, 0 to
        // 2), -1 when remote is equal or older, and 0 when both are 0.
        int[][] cases = {{0, 0, 0}, {3, 5, 1}, {5, 5, -1}, {7, 5, -1}, {0, 2, 1}};
        for (int[] c : cases) {
            // A null context is passed, which works here only because the fixed resolver ignores
            // it.
            ResultInfo result = helper.checkVersions(null, "module", versions(c[0], c[1]));
            assertArrayEquals(new int[] {c[0], c[1], c[2]},
                    new int[] {result.localVersion, result.remoteVersion, result.comparison});
        }
    }
}
