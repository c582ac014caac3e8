// Stand-in for androidx ViewModelProvider.Factory under its obfuscated name: creates a view model from its class and extras.
package androidx.lifecycle;

public interface x0_2 {
    <T extends u0_2> T b(Class<T> modelClass, y1.c_2 extras);
}
