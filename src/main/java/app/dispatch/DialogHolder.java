package app.dispatch;

/** Holds a permission dialog's state, whose binding carries the result listener. */
public class DialogHolder {
    public State state = new State();

    public static final class State {
        public Object binding;
    }
}
