// Stand-in (stubs/): the crash reporter's controller, of which its report sender is used.
package crash;

public final class CrashReportController {
    public final ReportSettingsProvider reportProvider;

    public CrashReportController(ReportSettingsProvider reportProvider) {
        this.reportProvider = reportProvider;
    }
}
