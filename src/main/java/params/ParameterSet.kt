package params

/** Koin definition parameters. */
class ParameterSet(val values: List<Any?>) {
    override fun toString() = "DefinitionParameters$values"
}
