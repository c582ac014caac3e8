/*
 * Subclass of c6_2 whose constructor hands the default Date message instance to its superclass.
 */
package app.proto.types;

import com.google.protobuf.c6_2;
import com.google.protobuf.p8_2;
import com.google.type.Date;

public final class DateMessage extends c6_2 implements p8_2 {
    public DateMessage() {
        super(Date.DEFAULT_INSTANCE);
    }
}
