package color;

/** A color transfer function. */
public interface TransferFunction {
    double convert(double value);
}
