/*
 * Holds one shared UUID constant whose two halves are zero.
 */
package media;

import java.util.UUID;

public final class MediaConstants {
    public static final UUID NIL_UUID = new UUID(0L, 0L);
}
