package app.perf.log;

/** The shared Android log sink behind PerfLogger. */
public final class LogSink {
    public static LogSink instance;
    public final Object config;

    public LogSink(Object config) {
        this.config = config;
    }
}
