// Stand-in for Firebase's TransportRegistrar: its component factories; this build registers no Firebase components, so each makes nothing.
package com.google.firebase.datatransport;

import androidx.appcompat.widget.h4_2;

public class TransportRegistrar {
    public static Object a(h4_2 container) {
        return null;
    }
    public static Object b(h4_2 container) {
        return null;
    }
    public static Object c(h4_2 container) {
        return null;
    }
}
