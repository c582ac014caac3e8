// Stand-in for Google Mobile Ads AdRequest: an ad request with its builder (network extras kept).
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
    public final Bundle extras = new Bundle();

    public static class Builder {
        protected final AdRequest request;

        public Builder() {
            this(new AdRequest());
        }

        protected Builder(AdRequest request) {
            this.request = request;
        }

        public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle extras) {
            request.extras.putBundle(adapter.getName(), extras);
            return this;
        }

        public AdRequest build() {
            return request;
        }
    }
}
