package bg;

/** A source of values that observers subscribe to. */
public interface m_2 {}
