// Stand-in for google.type.LatLng (proto-google-common-protos): only its default instance.
package com.google.type;

public final class LatLng {
    public static final LatLng DEFAULT_INSTANCE = new LatLng();
}
