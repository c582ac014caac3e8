// Stand-in for androidx.fragment FragmentManager: the fragment host of a FragmentActivity.
package androidx.fragment.app;

public class FragmentManager {
}
