package components

/** The key a component is registered under: its class. */
class ComponentKey private constructor(val type: Class<*>) {
    companion object {
        @JvmStatic
        fun of(type: Class<*>) = ComponentKey(type)
    }
}
