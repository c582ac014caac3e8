package report;

import java.util.List;

/** One exception of a crash: type, reason, frames, cause and overflow count. */
public final class ExceptionReport {
    public final String type;
    public final String reason;
    public final List frames;
    public final ReportList causedBy;
    public final Integer overflowCount;

    public ExceptionReport(String type, String reason, List frames, ReportList causedBy, Integer overflowCount) {
        this.type = type;
        this.reason = reason;
        this.frames = frames;
        this.causedBy = causedBy;
        this.overflowCount = overflowCount;
    }
}
