// Stand-in for Firebase's FirebasePerfRegistrar: its component factories; this build registers no Firebase components, so each makes nothing.
package com.google.firebase.perf;

import androidx.appcompat.widget.h4_2;

public class FirebasePerfRegistrar {
    public static Object a(h4_2 container) {
        return null;
    }
}
