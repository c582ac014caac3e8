package billing;

/** A billing result: response code and debug message. */
public final class SkuInfo {
    public final int responseCode;
    public final String debugMessage;

    public SkuInfo(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }
}
