// Stand-in for androidx.lifecycle MutableLiveData under its shrunk name: f sets the value, g posts it.
package androidx.lifecycle;

public class c0_2<T> extends MutableLiveData<T> {
    public void f(T value) {
        setValue(value);
    }

    public void g(T value) {
        postValue(value);
    }
}
