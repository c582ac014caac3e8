// Stand-in for Firebase's FirebaseInstallationsRegistrar: its component factories; this build registers no Firebase components, so each makes nothing.
package com.google.firebase.installations;

import androidx.appcompat.widget.h4_2;

public class FirebaseInstallationsRegistrar {
    public static Object a(h4_2 container) {
        return null;
    }
}
