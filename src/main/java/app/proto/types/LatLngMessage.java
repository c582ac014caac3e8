/*
 * Subclass of c6_2 whose constructor hands the default LatLng message instance to its superclass.
 */
package app.proto.types;

import com.google.protobuf.c6_2;
import com.google.protobuf.p8_2;
import com.google.type.LatLng;

public final class LatLngMessage extends c6_2 implements p8_2 {
    public LatLngMessage() {
        super(LatLng.DEFAULT_INSTANCE);
    }
}
