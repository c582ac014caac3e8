// Stand-in for google.type.Fraction (proto-google-common-protos): only its default instance.
package com.google.type;

public final class Fraction {
    public static final Fraction DEFAULT_INSTANCE = new Fraction();
}
