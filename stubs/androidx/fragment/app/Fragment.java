// Stand-in for androidx Fragment: a plain object the code passes around and prints.
package androidx.fragment.app;

public class Fragment {
}
