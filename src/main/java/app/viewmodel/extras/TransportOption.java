/*
 * The keys for TransportOptions. Each constant carries a string key that toString returns, so
 * PRIORITY prints as "priority".
 */
package app.viewmodel.extras;

public enum TransportOption {
    PRIORITY("priority"),
    DATA_CHANNEL("dataChannel"),
    DATA_CHANNEL_RELIABILITY("dataChannelReliability");

    public final String key;

    TransportOption(String key) {
        this.key = key;
    }

    @Override
    public final String toString() {
        return key;
    }
}
