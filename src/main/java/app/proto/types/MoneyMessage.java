/*
 * Subclass of c6_2 whose constructor hands the default Money message instance to its superclass.
 */
package app.proto.types;

import com.google.protobuf.c6_2;
import com.google.protobuf.p8_2;
import com.google.type.Money;

public final class MoneyMessage extends c6_2 implements p8_2 {
    public MoneyMessage() {
        super(Money.DEFAULT_INSTANCE);
    }
}
