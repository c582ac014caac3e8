// Stand-in for an obfuscated androidx-packaged exception: a requested platform service or plugin is missing (kind 3).
package androidx.fragment.app;

public class x_2 extends RuntimeException {
    public final int kind;

    public x_2(int kind) {
        super("Not found, kind=" + kind);
        this.kind = kind;
    }
}
