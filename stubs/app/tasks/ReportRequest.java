// Stand-in (stubs/): the play-services API manager's telemetry message (one method call and the
// config version, batch period and cap it is sent under).
package app.tasks;

public final class ReportRequest {
    public final telemetry.MethodCall call;
    public final int version;
    public final int batchPeriodMs;
    public final int maxInvocations;

    public ReportRequest(telemetry.MethodCall call, int version, int batchPeriodMs, int maxInvocations) {
        this.call = call;
        this.version = version;
        this.batchPeriodMs = batchPeriodMs;
        this.maxInvocations = maxInvocations;
    }
}
