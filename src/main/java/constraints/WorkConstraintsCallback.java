/*
 * Two notifications, each carrying a raw list of work spec ids.
 */
package constraints;

import java.util.List;

public interface WorkConstraintsCallback {
    void onConstraintsMet(List workSpecIds);

    void onConstraintsUnmet(List workSpecIds);
}
