package u4;

/** Error helpers. */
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
}
