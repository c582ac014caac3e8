package h7;

/** Told of an event: the source's two values and the event flags. */
public interface m_2 {
    void b0(Object a, Object b, int flags);
}
