package params;

/** Parameters passed to a definition. */
public class ParamHolder {
}
