// Stand-in for Play Services BiConsumer: accepts two values.
package com.google.android.gms.common.util;

public interface BiConsumer<T, U> {
    void accept(T first, U second);
}
