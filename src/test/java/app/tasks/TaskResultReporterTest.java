/*
 * Drives TaskResultReporter.onComplete with finished Tasks and reads the messages it posts to the
 * ApiManager's handler. The handler records each message instead of queueing it, so a report
 * appears in sent as soon as onComplete returns. Each test registers a ConnectedClient under the
 * shared SharedPaint key. RootConfigManager's singleton config is set by one test and reset after
 * each test, so the other test sees the defaults. Report contents are read from the ReportRequest
 * in each message's obj.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import telemetry.ConnectionConfig;
import telemetry.ConnectionDetails;
import telemetry.RootConfig;
import telemetry.RootConfigManager;
import telemetry.ServiceClient;

/** Telemetry of a finished API call: what is sent to the manager's handler, and when nothing is. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TaskResultReporterTest {
    final List<Message> sent = new ArrayList<>();
    /**
     * Every sendMessage variant ends in sendMessageAtTime, so this single override catches every
     * post, and returning true reports the message as queued.
     */
    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
            sent.add(msg);
            return true;
        }
    };
    final ApiManager manager = new ApiManager(handler);
    final SharedPaint key = new SharedPaint();
    final ServiceClient client = new ServiceClient();

    @After
    public void clearConfig() {
        // The config lives in a process-wide singleton; without this reset, one test's root config
        // would leak into the defaults the other test expects.
        RootConfigManager.getInstance().config = null;
    }

    /**
     * The ApiException carries the given status code, which the reporter reads back as the call's
     * resultStatusCode.
     */
    Task failed(int statusCode) {
        return Tasks.forException(new ApiException(new Status(statusCode)));
    }

    @Test
    public void failedCallIsReportedWithItsStatusUnderDefaults() {
        manager.clients.put(key, new ConnectedClient(client));
        // With no root config set, both reports are sent: the failed one carries status 8 and the
        // successful one carries 0.
        new TaskResultReporter(manager, 7, key, 0L, 0L).onComplete(failed(8));
        new TaskResultReporter(manager, 7, key, 0L, 0L).onComplete(Tasks.forResult("ok"));
        assertEquals(2, sent.size());
        ReportRequest request = (ReportRequest) sent.get(0).obj;
        assertEquals(18, sent.get(0).what);
        assertEquals(8, request.call.resultStatusCode);
        assertEquals(-1, request.call.connectionResultStatusCode);
        assertEquals(-1, request.call.latencyMillis);
        // 100 invocations and a 5000 ms batch period are what a report carries when
        // RootConfigManager holds no config.
        assertEquals(100, request.maxInvocations);
        assertEquals(5000, request.batchPeriodMs);
        assertEquals(0, ((ReportRequest) sent.get(1).obj).call.resultStatusCode);
    }

    @Test
    public void connectionRuleLimitsWhatIsReported() {
        RootConfig root = new RootConfig();
        root.invocationsEnabled = true;
        root.timingEnabled = true;
        root.batchPeriodMs = 1000;
        root.maxInvocations = 50;
        root.version = 3;
        RootConfigManager.getInstance().config = root;
        ConnectionConfig rule = new ConnectionConfig();
        rule.invocationsEnabled = true;
        rule.allowedMethods = new int[] {7};
        rule.maxInvocations = 10;
        client.connectionDetails = new ConnectionDetails();
        client.connectionDetails.configuration = rule;
        ConnectedClient connected = new ConnectedClient(client);
        manager.clients.put(key, connected);
        // Method 9 is not in the rule's allowedMethods, so nothing is sent. Method 7 is allowed,
        // and its report takes maxInvocations from the rule (10) but the batch period and version
        // from the root config (1000 and 3).
        new TaskResultReporter(manager, 9, key, 5L, 0L).onComplete(failed(8));
        assertTrue(sent.isEmpty());
        new TaskResultReporter(manager, 7, key, 5L, 0L).onComplete(failed(8));
        ReportRequest request = (ReportRequest) sent.get(0).obj;
        assertEquals(10, request.maxInvocations);
        assertEquals(1000, request.batchPeriodMs);
        assertEquals(3, request.version);
        // The rule has timing off, so the call goes untimed.
        assertEquals(0L, request.call.startTimeMillis);
        // Once the client's count reaches the rule's limit of 10, a further call is dropped and
        // sent stays at the one earlier message.
        connected.invocationCount = 10;
        new TaskResultReporter(manager, 7, key, 5L, 0L).onComplete(failed(8));
        assertEquals(1, sent.size());
    }
}
