// Stand-in for google.type.Money (proto-google-common-protos): only its default instance.
package com.google.type;

public final class Money {
    public static final Money DEFAULT_INSTANCE = new Money();
}
