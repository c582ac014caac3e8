package report;

/** Why the process exited. */
public class ExitInfoReport {
}
