package persistence;

/** Crash report files: names start with a fixed-length session prefix. */
public final class ReportFileStore {
    public static final int prefixLength = 35;
}
