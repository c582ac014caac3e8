package constraints;

import java.util.List;

import androidx.work.Logger;
import app.constraints.controllers.ConstraintController;
import app.constraints.controllers.ConstraintListener;

/** Tells its callback when the work specs' constraints become met or unmet. */
public class WorkConstraintsTracker implements ConstraintListener {
    public static final String TAG = Logger.tagWithPrefix("WorkConstraintsTracker");
    public final Object lock = new Object();
    public final WorkConstraintsCallback callback;
    public final List<ConstraintController> controllers;

    public WorkConstraintsTracker(WorkConstraintsCallback callback, List<ConstraintController> controllers) {
        this.callback = callback;
        this.controllers = controllers;
        for (ConstraintController c : controllers) c.callback = this;
    }

    /** True when no controller holding this work spec reports its constraint unmet. */
    public boolean isConstrained(String id) {
        synchronized (lock) {
            for (ConstraintController c : controllers) {
                if (c.tasks.contains(id) && c.value != null && c.isUnmet(c.value)) return false;
            }
            return true;
        }
    }
}
