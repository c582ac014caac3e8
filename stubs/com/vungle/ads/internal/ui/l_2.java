// Stand-in for Vungle's ad web client (obfuscated): b tells the client its web view went away; nothing listens here.
package com.vungle.ads.internal.ui;

public final class l_2 {
    public static void b(l_2 client, android.webkit.WebView view) {}
}
