/*
 * Groups the parts of one crash's execution, each stored as given with no copying or checks.
 */
package report;

import java.util.List;

/** A crash's execution: threads, exception, exit info, signal and binaries. */
public final class ExecutionReport {
    public final List threads;
    /**
     * The exception chain is a ReportList, an ArrayList subclass, not a single report.
     */
    public final ReportList exception;
    public final ExitInfoReport exitInfo;
    public final SignalReport signal;
    public final List binaries;

    public ExecutionReport(List threads, ReportList exception, ExitInfoReport exitInfo, SignalReport signal, List binaries) {
        this.threads = threads;
        this.exception = exception;
        this.exitInfo = exitInfo;
        this.signal = signal;
        this.binaries = binaries;
    }
}
