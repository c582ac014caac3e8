// Stand-in for androidx.activity ActivityResultCallback: told the parsed result of a launched request.
package androidx.activity.result;

public interface ActivityResultCallback<O> {
    void onActivityResult(O result);
}
