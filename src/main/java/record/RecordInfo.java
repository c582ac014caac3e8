/*
 * Carries one crash record as fields set once in the constructor and never changed.
 */
package record;

/** A crash record: process, thread, message, kind and detail. */
public final class RecordInfo {
    public final String process;
    public final String thread;
    public final String message;
    /**
     * Whether the crash came from Java or native code, or UNKNOWN.
     */
    public final RecordKind kind;
    public final RecordDetail detail;

    public RecordInfo(String process, String thread, String message, RecordKind kind, RecordDetail detail) {
        this.process = process;
        this.thread = thread;
        this.message = message;
        this.kind = kind;
        this.detail = detail;
    }
}
