// Stand-in for Firebase Messaging's service bind request (obfuscated f0_2): the intent (a) and the task it completes (b).
package com.google.firebase.messaging;

import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class f0_2 {
    public final Intent a;
    public final TaskCompletionSource<Void> b = new TaskCompletionSource<>();

    public f0_2(Intent a) {
        this.a = a;
    }
}
