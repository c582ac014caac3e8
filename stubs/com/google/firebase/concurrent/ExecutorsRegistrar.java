// Stand-in for Firebase's ExecutorsRegistrar: the lazily made background, lite and blocking executors.
package com.google.firebase.concurrent;

import java.util.concurrent.Executors;
import java.util.function.Supplier;

public class ExecutorsRegistrar {
    public static final Supplier<Object> a = Executors::newSingleThreadScheduledExecutor;
    public static final Supplier<Object> b = Executors::newSingleThreadScheduledExecutor;
    public static final Supplier<Object> c = Executors::newSingleThreadScheduledExecutor;
}
