package w7;

/** Decodes DVB application information. */
public final class a_2 implements ab.g_2 {
}
