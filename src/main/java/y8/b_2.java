package y8;

/** An adaptive selection over several tracks, with its bandwidth meter, buffer durations (ms) and bitrate checkpoints. */
public final class b_2 extends c_2 {
    public final a9.e_2 meter;
    public final long minDurationForQualityIncreaseMs, maxDurationForQualityDecreaseMs, minDurationToRetainAfterDiscardMs;
    public final ga.q0_2 checkpoints;

    public b_2(Object group, int[] indices, int type, a9.e_2 meter, long minIncreaseMs, long maxDecreaseMs, long retainMs, ga.q0_2 checkpoints) {
        super(group, indices, type);
        this.meter = meter;
        this.minDurationForQualityIncreaseMs = minIncreaseMs;
        this.maxDurationForQualityDecreaseMs = maxDecreaseMs;
        this.minDurationToRetainAfterDiscardMs = retainMs;
        this.checkpoints = checkpoints;
    }

    /** The bitrate checkpoints of each adaptive definition (several indices), null elsewhere. */
    public static Object[] o(j_2[] definitions) {
        Object[] out = new Object[definitions.length];
        for (int i = 0; i < definitions.length; i++) {
            if (definitions[i] != null && definitions[i].b.length > 1) {
                out[i] = new ga.q0_2(new java.util.ArrayList<>());
            }
        }
        return out;
    }
}
