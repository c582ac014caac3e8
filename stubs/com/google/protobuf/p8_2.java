// Stand-in for protobuf-lite MessageLiteOrBuilder: a marker interface.
package com.google.protobuf;

public interface p8_2 {}
