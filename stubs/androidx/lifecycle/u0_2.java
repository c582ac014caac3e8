// Stand-in for androidx ViewModel under its obfuscated name: the type a factory creates.
package androidx.lifecycle;

public abstract class u0_2 {}
