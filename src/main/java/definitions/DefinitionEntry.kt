package definitions

/** A Koin definition: its type and qualifier. */
class DefinitionEntry(val type: Class<*>, val qualifier: String?) {
    companion object {
        /** The same definition, bound to another class. */
        @JvmStatic
        fun forClass(entry: DefinitionEntry, clazz: reflection.ClassRef) = DefinitionEntry(clazz.type, entry.qualifier)
    }
}
