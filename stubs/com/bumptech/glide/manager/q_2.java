// Stand-in for UMP's ConsentRequestParameters.Builder (obfuscated q_2): debug settings (d) and the under-age tag (e).
package com.bumptech.glide.manager;

public class q_2 {
    public Object d;
    public boolean e;

    public q_2(int kind) {
    }
}
