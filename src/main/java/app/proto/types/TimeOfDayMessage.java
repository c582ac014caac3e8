/*
 * Subclass of c6_2 whose constructor hands the default TimeOfDay message instance to its
 * superclass, implementing p8_2.
 */
package app.proto.types;

import com.google.protobuf.c6_2;
import com.google.protobuf.p8_2;
import com.google.type.TimeOfDay;

public final class TimeOfDayMessage extends c6_2 implements p8_2 {
    public TimeOfDayMessage() {
        super(TimeOfDay.DEFAULT_INSTANCE);
    }
}
