/*
 * Subclass of c6_2 whose constructor hands the default DateTime message instance to its
 * superclass.
 */
package app.proto.types;

import com.google.protobuf.c6_2;
import com.google.protobuf.p8_2;
import com.google.type.DateTime;

public final class DateTimeMessage extends c6_2 implements p8_2 {
    public DateTimeMessage() {
        super(DateTime.DEFAULT_INSTANCE);
    }
}
