// Stand-in for protobuf-lite GeneratedMessageLite.Builder: a builder made on its message's default instance.
package com.google.protobuf;

public abstract class c6_2 {
    private final Object defaultInstance;

    protected c6_2(Object defaultInstance) {
        this.defaultInstance = defaultInstance;
    }

    public Object getDefaultInstanceForType() {
        return defaultInstance;
    }
}
