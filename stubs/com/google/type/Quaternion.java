// Stand-in for google.type.Quaternion (proto-google-common-protos): only its default instance.
package com.google.type;

public final class Quaternion {
    public static final Quaternion DEFAULT_INSTANCE = new Quaternion();
}
