/*
 * Subclass of c6_2 whose constructor hands the default Fraction message instance to its
 * superclass.
 */
package app.proto.types;

import com.google.protobuf.c6_2;
import com.google.protobuf.p8_2;
import com.google.type.Fraction;

public final class FractionMessage extends c6_2 implements p8_2 {
    public FractionMessage() {
        super(Fraction.DEFAULT_INSTANCE);
    }
}
