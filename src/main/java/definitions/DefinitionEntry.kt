package definitions

/** A Koin definition: its type and qualifier. */
class DefinitionEntry(val type: Class<*>, val qualifier: String?)
