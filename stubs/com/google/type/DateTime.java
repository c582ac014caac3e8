// Stand-in for google.type.DateTime (proto-google-common-protos): only its default instance.
package com.google.type;

public final class DateTime {
    public static final DateTime DEFAULT_INSTANCE = new DateTime();
}
