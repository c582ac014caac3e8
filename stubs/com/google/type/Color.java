// Stand-in for google.type.Color (proto-google-common-protos): only its default instance.
package com.google.type;

public final class Color {
    public static final Color DEFAULT_INSTANCE = new Color();
}
