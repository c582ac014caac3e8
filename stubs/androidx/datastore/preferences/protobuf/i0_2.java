// Stand-in for protobuf's InvalidProtocolBufferException (DataStore's copy, obfuscated i0_2): bytes that are no valid message.
package androidx.datastore.preferences.protobuf;

import java.io.IOException;

public class i0_2 extends IOException {
    public i0_2(String message) {
        super(message);
    }
}
