package x7;

/** Decodes event messages. */
public final class a_2 implements ab.g_2 {
}
