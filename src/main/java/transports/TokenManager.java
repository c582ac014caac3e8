package transports;

/** Issues tokens for secure connections; none is installed in this build. */
public interface TokenManager {
}
