// Stand-in for Google Mobile Ads AdManagerAdRequest: an AdRequest for Ad Manager units.
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.AdRequest;

public class AdManagerAdRequest extends AdRequest {
    public static class Builder extends AdRequest.Builder {
        public Builder() {
            super(new AdManagerAdRequest());
        }

        @Override
        public AdManagerAdRequest build() {
            return (AdManagerAdRequest) request;
        }
    }
}
