// Stand-in for google.type.Expr (proto-google-common-protos): only its default instance.
package com.google.type;

public final class Expr {
    public static final Expr DEFAULT_INSTANCE = new Expr();
}
