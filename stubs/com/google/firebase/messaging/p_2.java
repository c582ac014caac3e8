// Stand-in for Firebase's event encoder (obfuscated p_2): writes a client event as its text form.
package com.google.firebase.messaging;

import java.io.IOException;
import java.io.OutputStream;

public class p_2 {
    public static final p_2 a = new p_2();

    public void encode(Object message, OutputStream out) throws IOException {
        out.write(String.valueOf(message).getBytes());
    }
}
