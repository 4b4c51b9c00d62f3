/*
 * On task completion, builds a record of one API call and posts it to the manager's handler. It
 * checks the manager's reporting switch and the root config, then the client's own rule from
 * findRule. It derives status and resolution codes from how the task ended. Timing is filled in
 * only when enabled and a positive start time was captured. Without a root config, fixed defaults
 * of 0, 100 and 5000 are used.
 */
package app.tasks;

import telemetry.ConnectionDetails;

import android.os.Handler;
import android.os.SystemClock;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class TaskResultReporter implements OnCompleteListener {
    public final ApiManager manager;
    public final int requestId;
    public final SharedPaint key;
    /**
     * Wall-clock start of the call. Only a value above 0 allows timing to be reported.
     */
    public final long startTimeMs;
    /**
     * An elapsedRealtime reading used to compute the duration, so wall-clock changes do not affect
     * it.
     */
    public final long startElapsedMs;

    public TaskResultReporter(ApiManager manager, int requestId, SharedPaint key, long startTimeMs, long startElapsedMs) {
        this.manager = manager;
        this.requestId = requestId;
        this.key = key;
        this.startTimeMs = startTimeMs;
        this.startElapsedMs = startElapsedMs;
    }

    /** Returns the client's connection configuration if this request may be reported, otherwise null. */
    public static telemetry.ConnectionConfig findRule(ConnectedClient st, telemetry.ServiceClient client, int requestId) {
        ConnectionDetails opts = client.connectionDetails;
        telemetry.ConnectionConfig rule = opts == null ? null : opts.configuration;
        // Missing details, a missing configuration or disabled invocations all yield null.
        if (rule == null || !rule.invocationsEnabled) {
            return null;
        }
        // An allow list takes precedence and the block list is then ignored. For example, allowed
        // {5, 7} with requestId 6 returns null.
        int[] ids = rule.allowedMethods;
        if (ids != null) {
            boolean allowed = false;
            for (int id : ids) {
                if (id == requestId) {
                    allowed = true;
                    break;
                }
            }
            if (!allowed) {
                return null;
            }
        } else {
            int[] excluded = rule.blockedMethods;
            if (excluded != null) {
                for (int id : excluded) {
                    if (id == requestId) {
                        return null;
                    }
                }
            }
        }
        // Caps reporting per client; with invocationCount 100 and maxInvocations 100 the result is
        // null.
        return st.invocationCount < rule.maxInvocations ? rule : null;
    }

    @Override
    public final void onComplete(Task task) {
        if (!this.manager.shouldReport()) {
            return;
        }
        telemetry.RootConfig conf = (telemetry.RootConfig) telemetry.RootConfigManager.getInstance().config;
        // A missing root config is treated as enabled, and the defaults below are used.
        if (conf == null || conf.invocationsEnabled) {
            ApiManager mgr = this.manager;
            SharedPaint key = this.key;
            ConnectedClient st = (ConnectedClient) mgr.clients.get(key);
            // A key with no registered client produces no report.
            if (st == null) {
                return;
            }
            api.Client clientObj = st.client;
            // Only ServiceClient instances are reported, and other client types fall through
            // silently.
            if (clientObj instanceof telemetry.ServiceClient) {
                telemetry.ServiceClient client = (telemetry.ServiceClient) clientObj;

                boolean reportTiming = this.startTimeMs > 0L;
                int clientVersion = client.clientVersion;
                int configVersion;
                int batchPeriodMs;
                int maxInvocations;

                if (conf != null) {
                    reportTiming &= conf.timingEnabled;
                    batchPeriodMs = conf.batchPeriodMs;
                    maxInvocations = conf.maxInvocations;
                    configVersion = conf.version;
                    // Once connected with details present, the client's rule can stop the report.
                    // Its own timing flag then replaces the root config's, and its maxInvocations
                    // replaces the root value.
                    if (client.connectionDetails != null && !client.isConnecting()) {
                        telemetry.ConnectionConfig rule = findRule(st, client, this.requestId);
                        if (rule == null) {
                            return;
                        }
                        reportTiming = rule.timingEnabled && this.startTimeMs > 0L;
                        maxInvocations = rule.maxInvocations;
                    }
                } else {
                    configVersion = 0;
                    maxInvocations = 100;
                    batchPeriodMs = 5000;
                }

                int statusCode;
                int resolutionCode;
                // Success gives 0/0 and cancellation gives 100/-1. An ApiException gives its
                // status code with the connection result's error code, or -1 if there is none. Any
                // other failure gives 101/-1.
                if (task.isSuccessful()) {
                    statusCode = 0;
                    resolutionCode = 0;
                } else if (task.isCanceled()) {
                    resolutionCode = -1;
                    statusCode = 100;
                } else {
                    Exception e = task.getException();
                    int code;
                    int res;
                    if (e instanceof ApiException) {
                        ApiException requestException = (ApiException) e;
                        Status status = requestException.getStatus();
                        code = status.getStatusCode();
                        com.google.android.gms.common.ConnectionResult r = status.getConnectionResult();
                        res = r != null ? r.getErrorCode() : -1;
                    } else {
                        code = 101;
                        res = -1;
                    }
                    resolutionCode = res;
                    statusCode = code;
                }

                long reportedStartTimeMs;
                long endTimeMs = 0L;
                int elapsedMs;
                if (reportTiming) {
                    reportedStartTimeMs = this.startTimeMs;
                    endTimeMs = System.currentTimeMillis();
                    // The duration is narrowed to int; a start at elapsed 1000 completing at 1250
                    // gives 250.
                    elapsedMs = (int) (SystemClock.elapsedRealtime() - this.startElapsedMs);
                } else {
                    // Without timing, a start and end time of 0 and an elapsed value of -1 mark
                    // the call as untimed.
                    reportedStartTimeMs = 0L;
                    elapsedMs = -1;
                }

                telemetry.MethodCall call = new telemetry.MethodCall(this.requestId, statusCode, resolutionCode,
                        reportedStartTimeMs, endTimeMs, null, null, clientVersion, elapsedMs);
                ReportRequest request = new ReportRequest(call, configVersion, batchPeriodMs, maxInvocations);
                Handler handler = mgr.handler;
                // The request travels as the message's obj with what set to 18, so it is handled
                // on the handler's thread rather than in this callback.
                handler.sendMessage(handler.obtainMessage(18, request));
            }
        }
    }
}
