// Stand-in for google.type.TimeOfDay (proto-google-common-protos): only its default instance.
package com.google.type;

public final class TimeOfDay {
    public static final TimeOfDay DEFAULT_INSTANCE = new TimeOfDay();
}
