// Stand-in for google.type.Date (proto-google-common-protos): only its default instance.
package com.google.type;

public final class Date {
    public static final Date DEFAULT_INSTANCE = new Date();
}
