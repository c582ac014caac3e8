// Stand-in for androidx.activity ActivityResultRegistry (obfuscated p_2): request codes to keys, callbacks by key, and results kept until a callback is there.
package androidx.activity;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class p_2 {
    /** Request code to key. */
    public final Map<Integer, String> a = new HashMap<>();
    /** Launched keys waiting for a result. */
    public final ArrayList<String> d_4 = new ArrayList<>();
    /** Callbacks and contracts by key. */
    public final Map<String, Entry> e = new HashMap<>();
    /** Parsed results waiting for a callback. */
    public final Map<String, Object> f = new HashMap<>();
    /** Raw results waiting for a callback. */
    public final Map<String, ActivityResult> g = new HashMap<>();

    /** A registered callback (a) and the contract that parses its results (b). */
    public static final class Entry {
        public final ActivityResultCallback a;
        public final ActivityResultContract b;

        public Entry(ActivityResultCallback a, ActivityResultContract b) {
            this.a = a;
            this.b = b;
        }
    }

    /** Delivers a result for a request code; false when no key has that code. */
    @SuppressWarnings("unchecked")
    public final boolean a(int requestCode, int resultCode, Intent data) {
        String key = a.get(requestCode);
        if (key == null) {
            return false;
        }
        Entry entry = e.get(key);
        if (entry != null && entry.a != null && d_4.remove(key)) {
            entry.a.onActivityResult(entry.b.parseResult(resultCode, data));
        } else {
            f.remove(key);
            g.put(key, new ActivityResult(resultCode, data));
        }
        return true;
    }
}
