// Stand-in for Firebase's AbtRegistrar: its component factories; this build registers no Firebase components, so each makes nothing.
package com.google.firebase.abt.component;

import androidx.appcompat.widget.h4_2;

public class AbtRegistrar {
    public static Object a(h4_2 container) {
        return null;
    }
}
