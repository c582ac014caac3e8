// Stand-in for Firebase Messaging's task call (obfuscated o_2): a gives the value a task completes with.
package com.google.firebase.messaging;

public interface o_2 {
    Object a() throws Exception;
}
