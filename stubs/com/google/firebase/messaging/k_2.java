// Stand-in for Firebase Messaging's notification analytics (obfuscated k_2): a logs that a notification was opened; nothing is sent.
package com.google.firebase.messaging;

import android.content.Intent;
import android.util.Log;

public final class k_2 {
    public static void a(Intent intent) {
        Log.d("FirebaseMessaging", "Notification opened: " + intent.getAction());
    }
}
