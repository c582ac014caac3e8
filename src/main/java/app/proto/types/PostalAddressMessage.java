/*
 * Subclass of c6_2 whose constructor hands the default PostalAddress message instance to its
 * superclass, implementing p8_2.
 */
package app.proto.types;

import com.google.protobuf.c6_2;
import com.google.protobuf.p8_2;
import com.google.type.PostalAddress;

public final class PostalAddressMessage extends c6_2 implements p8_2 {
    public PostalAddressMessage() {
        super(PostalAddress.DEFAULT_INSTANCE);
    }
}
