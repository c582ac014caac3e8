package report;

/** The signal that ended a native crash. */
public class SignalReport {
}
