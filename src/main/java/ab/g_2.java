package ab;

/** A metadata decoder. */
public interface g_2 {
}
