// Stand-in for google.type.PostalAddress (proto-google-common-protos): only its default instance.
package com.google.type;

public final class PostalAddress {
    public static final PostalAddress DEFAULT_INSTANCE = new PostalAddress();
}
