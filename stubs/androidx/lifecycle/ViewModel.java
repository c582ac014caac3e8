// Stand-in for androidx.lifecycle ViewModel: state that a ViewModelStore keeps for its owner.
package androidx.lifecycle;

public abstract class ViewModel {
    protected void onCleared() {}

    final void clear() {
        onCleared();
    }
}
