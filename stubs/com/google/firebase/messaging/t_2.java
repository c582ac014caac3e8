// Stand-in for an obfuscated Firebase Messaging class where R8 merged a four-value tuple (device, description, channel, options).
package com.google.firebase.messaging;

public class t_2 {
    public final Object d;
    public final Object e;
    public final Object c;
    public final Object f;

    public t_2(Object d, Object e, Object c, Object f) {
        this.d = d;
        this.e = e;
        this.c = c;
        this.f = f;
    }
}
