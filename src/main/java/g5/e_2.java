package g5;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** UMP ConsentDebugSettings.Builder: the debug geography (a) and the test device ids (c). */
public class e_2 {
    public int a;
    public final List<String> c = new ArrayList<>();

    public e_2(Context context) {
    }

    /** build */
    public e_2 a() {
        return this;
    }
}
