// Stand-in for Firebase RemoteConfigSettings and its builder (obfuscated y_2): the minimum fetch interval.
package androidx.emoji2.text;

public class y_2 {
    public long b = 43200L;

    public y_2() {
    }

    public y_2(y_2 builder) {
        this.b = builder.b;
    }

    public void a(long minimumFetchIntervalSeconds) {
        b = minimumFetchIntervalSeconds;
    }
}
