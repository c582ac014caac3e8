// Stand-in for Vungle's object-stream provider (obfuscated l_2): opens an ObjectInputStream on a stream.
package com.vungle.ads.internal.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

public interface l_2 {
    ObjectInputStream provideObjectInputStream(InputStream in) throws IOException;
}
