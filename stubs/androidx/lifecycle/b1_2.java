// Stand-in for androidx's view-model store owner under its obfuscated name b1_2.
package androidx.lifecycle;

public interface b1_2 extends ViewModelStoreOwner {
}
