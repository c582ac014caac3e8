// Stand-in for Firebase's FirebaseSessionsRegistrar: its component factories; this build registers no Firebase components, so each makes nothing.
package com.google.firebase.sessions;

import androidx.appcompat.widget.h4_2;

public class FirebaseSessionsRegistrar {
    public static Object a(h4_2 container) {
        return null;
    }
    public static Object b(h4_2 container) {
        return null;
    }
    public static Object c(h4_2 container) {
        return null;
    }
    public static Object d(h4_2 container) {
        return null;
    }
    public static Object e(h4_2 container) {
        return null;
    }
    public static Object f(h4_2 container) {
        return null;
    }
}
