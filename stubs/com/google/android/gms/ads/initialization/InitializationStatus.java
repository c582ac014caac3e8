// Stand-in for Google Mobile Ads InitializationStatus: the (empty) status of the ad adapters.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
