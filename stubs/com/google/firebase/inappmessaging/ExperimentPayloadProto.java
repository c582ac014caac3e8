// Stand-in for Firebase In-App Messaging's ExperimentPayloadProto: the A/B experiment a campaign runs.
package com.google.firebase.inappmessaging;

/**
 * Plain value class with a public constructor, not a protobuf message; no builder, parsing or
 * serialisation.
 */
public final class ExperimentPayloadProto {
    public static final class ExperimentPayload {
        private final String experimentId, variantId, triggerEvent;
        private final long experimentStartTimeMillis, triggerTimeoutMillis, timeToLiveMillis;

        public ExperimentPayload(String experimentId, String variantId, String triggerEvent, long experimentStartTimeMillis, long triggerTimeoutMillis, long timeToLiveMillis) {
            this.experimentId = experimentId;
            this.variantId = variantId;
            this.triggerEvent = triggerEvent;
            this.experimentStartTimeMillis = experimentStartTimeMillis;
            this.triggerTimeoutMillis = triggerTimeoutMillis;
            this.timeToLiveMillis = timeToLiveMillis;
        }

        public String getExperimentId() { return experimentId; }
        public String getVariantId() { return variantId; }
        public String getTriggerEvent() { return triggerEvent; }
        public long getExperimentStartTimeMillis() { return experimentStartTimeMillis; }
        public long getTriggerTimeoutMillis() { return triggerTimeoutMillis; }
        public long getTimeToLiveMillis() { return timeToLiveMillis; }

        @Override
        public String toString() {
            // Shows only the two ids.
            return "ExperimentPayload{" + experimentId + "/" + variantId + "}";
        }
    }
}
