package y7;

/** Decodes ICY stream metadata. */
public final class a_2 implements ab.g_2 {
}
