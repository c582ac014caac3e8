/*
 * Subclass of c6_2 whose constructor hands the default Color message instance to its superclass.
 */
package app.proto.types;

import com.google.protobuf.c6_2;
import com.google.protobuf.p8_2;
import com.google.type.Color;

public final class ColorMessage extends c6_2 implements p8_2 {
    public ColorMessage() {
        super(Color.DEFAULT_INSTANCE);
    }
}
