package d;

import androidx.activity.result.ActivityResultCallback;

/** An activity-result callback whose c receives the parsed result. */
public interface a_2 extends ActivityResultCallback<Object> {
    void c(Object result);

    @Override
    default void onActivityResult(Object result) {
        c(result);
    }
}
