package eh;

/** No branch of a when matched. */
public final class l_2 extends RuntimeException {
}
