// Stand-in for Play Billing SkuDetails: a product offered for sale; the stand-in client offers none.
package com.android.billingclient.api;

public class SkuDetails {
}
