/*
 * Callback that receives a MotionEvent and returns a boolean for it.
 */
package app.webcast;

import android.view.MotionEvent;

public interface TouchListener {
    boolean onTouch(MotionEvent event);
}
