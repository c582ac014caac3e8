/*
 * Subclass of c6_2 whose constructor hands the default Expr message instance to its superclass.
 */
package app.proto.types;

import com.google.protobuf.c6_2;
import com.google.protobuf.p8_2;
import com.google.type.Expr;

public final class ExprMessage extends c6_2 implements p8_2 {
    public ExprMessage() {
        super(Expr.DEFAULT_INSTANCE);
    }
}
