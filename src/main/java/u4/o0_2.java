package u4;

import java.util.ArrayList;

import hi.a_2;
import hi.g_2;
import hi.h_2;
import hi.k_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.koin.core.module.Module;
import org.koin.dsl.ModuleDSLKt;

/** Error helpers, and builder helpers: R builds a class descriptor, C0 makes a Koin module from a declaration. */
public final class o0_2 {
    /** Rethrows errors no stream may swallow. */
    public static void V0(Throwable error) {
        if (error instanceof VirtualMachineError) {
            throw (VirtualMachineError) error;
        }
        if (error instanceof LinkageError) {
            throw (LinkageError) error;
        }
    }

    public static g_2 R(String serialName, k_2 kind, g_2[] typeParameters, Function1<a_2, Unit> builder) {
        a_2 b = new a_2(serialName);
        builder.invoke(b);
        return new h_2(serialName, b.getNames().toArray(new String[0]), b.getDescriptors().toArray(new g_2[0]));
    }

    public static Module C0(Function1<Module, Unit> declaration) {
        return ModuleDSLKt.module(false, declaration);
    }
}
