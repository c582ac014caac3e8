// Stand-in for Firebase's FirebaseMessagingRegistrar: its component factories; this build registers no Firebase components, so each makes nothing.
package com.google.firebase.messaging;

import androidx.appcompat.widget.h4_2;

public class FirebaseMessagingRegistrar {
    public static Object a(h4_2 container) {
        return null;
    }
}
