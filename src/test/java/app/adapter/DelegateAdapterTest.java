/*
 * Each test builds DelegateAdapter with a different argument shape: a session controller, JSON
 * options, a flag, or a crash report controller with a string. It then checks the work that shape
 * does, with Robolectric supplying Bundle.
 */
package app.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import crash.BreadcrumbReceiver;
import crash.BreadcrumbStore;
import crash.CrashReportController;
import crash.ReportSettingsProvider;

import globals.Task;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import json.JsonOptions;

import log.SessionController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import settings.AppSettings;

/** The library kinds of DelegateAdapter: session start, JSON, breadcrumbs, crash-time report send. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DelegateAdapterTest {
    @Test
    public void sessionStartLogsItsIdAndReferrer() {
        SessionController controller = new SessionController();
        controller.state().pendingSession.set(true);
        controller.state().referrer.set("ad");
        // The expected session id 12,345 is 12,345,678 divided by 1000 with the remainder dropped.
        // It is both logged as the "_sid" user property and stored in the state.
        new DelegateAdapter(0, controller).beginSession(12_345_678L);
        assertEquals(12_345L, controller.eventLogger().userProperties.get("_sid"));
        assertEquals(12_345L, controller.state().sessionId.get());
        assertFalse(controller.state().pendingSession.get());
        // Starting logs exactly two events: "_s" first, then one carrying the stored referrer "ad"
        // under "_ffr".
        assertEquals(2, controller.eventLogger().events.size());
        assertEquals("_s", controller.eventLogger().events.get(0).getString("name"));
        assertEquals("ad", controller.eventLogger().events.get(1).getBundle("params").getString("_ffr"));
        // With measurement off nothing starts and the session stays pending.
        SessionController off = new SessionController();
        off.measurement.enabled = false;
        off.state().pendingSession.set(true);
        new DelegateAdapter(0, off).beginSession(1000L);
        assertTrue(off.state().pendingSession.get());
        assertTrue(off.eventLogger().events.isEmpty());
    }

    @Test
    public void jsonOfValuesAndBundles() throws Exception {
        // A LinkedHashMap fixes the key order, so the expected JSON can be matched exactly. The
        // null "gone" entry is left out, and the list becomes an array that keeps the boolean.
        Map<String, Object> value = new LinkedHashMap<>();
        value.put("n", 1);
        value.put("gone", null);
        value.put("list", java.util.Arrays.asList("a", true));
        assertEquals("{\"n\":1,\"list\":[\"a\",true]}",
                new DelegateAdapter(0, new JsonOptions(null, true, 0, 5)).toJson(value));
        Bundle bundle = new Bundle();
        bundle.putInt("a", 1);
        // A bundle becomes its name, with its values beside it under "parameters".
        assertEquals("{\"name\":\"x\",\"parameters\":{\"a\":1}}", DelegateAdapter.bundleToJson(bundle, "x"));
    }

    @Test
    public void breadcrumbsAndCrashTimeReports() throws Exception {
        BreadcrumbReceiver receiver = new BreadcrumbReceiver();
        receiver.store = new BreadcrumbStore();
        DelegateAdapter breadcrumbs = new DelegateAdapter(0, true);
        breadcrumbs.visit(receiver);
        Bundle params = new Bundle();
        params.putString("k", "v");
        breadcrumbs.restoreState(params, "open");
        // The store writes on its worker's executor. Shutting the executor down and waiting up to
        // 5 seconds makes the queued write finish before the log is read.
        receiver.store.worker.executor.shutdown();
        receiver.store.worker.executor.awaitTermination(5, TimeUnit.SECONDS);
        // The logged entry ends with "$A$:" followed by the name-and-parameters JSON in the same
        // form bundleToJson gives.
        assertTrue(receiver.store.log.get(0).endsWith("$A$:{\"name\":\"open\",\"parameters\":{\"k\":\"v\"}}"));

        // Runnable::run executes submitted work at once on the calling thread.
        ReportSettingsProvider provider = new ReportSettingsProvider(Runnable::run);
        provider.cached.add("r1");
        DelegateAdapter reports = new DelegateAdapter(new CrashReportController(provider), "r");
        assertTrue(reports.submitReports(null).h());
        // With settings, the one cached report "r1" is sent exactly once.
        Task all = reports.submitReports(new AppSettings());
        assertTrue(all.i());
        assertEquals(1, provider.sent.size());
    }
}
