// Stand-in for androidx.lifecycle Observer: told each new value of observed data.
package androidx.lifecycle;

public interface Observer<T> {
    void onChanged(T value);
}
