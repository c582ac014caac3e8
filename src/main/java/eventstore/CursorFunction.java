package eventstore;

/** A step of the event store: takes a database, cursor or error and gives a result. */
public interface CursorFunction {
    Object apply(Object value);
}
