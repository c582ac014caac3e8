package b8;

/** Decodes SCTE-35 splice commands. */
public final class a_2 implements ab.g_2 {
}
