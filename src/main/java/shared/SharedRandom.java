/*
 * Provides one process-wide Random, seeded by the default constructor.
 */
package shared;

import java.util.Random;

public final class SharedRandom {
    public static final Random random = new Random();
}
