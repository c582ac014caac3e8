// Stand-in for Vungle's stream helper (obfuscated m_2): a plain ObjectInputStream on the stream.
package com.vungle.ads.internal.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

public class m_2 {
    public static ObjectInputStream a(InputStream in) throws IOException {
        return new ObjectInputStream(in);
    }
}
