/*
 * Subclass of c6_2 whose constructor hands the default TimeZone message instance to its
 * superclass.
 */
package app.proto.types;

import com.google.protobuf.c6_2;
import com.google.protobuf.p8_2;
import com.google.type.TimeZone;

public final class TimeZoneMessage extends c6_2 implements p8_2 {
    public TimeZoneMessage() {
        super(TimeZone.DEFAULT_INSTANCE);
    }
}
