// Stand-in for google.type.TimeZone (proto-google-common-protos): only its default instance.
package com.google.type;

public final class TimeZone {
    public static final TimeZone DEFAULT_INSTANCE = new TimeZone();
}
