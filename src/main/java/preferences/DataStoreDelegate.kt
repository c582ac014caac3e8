package preferences

/** A preferences DataStore delegate, by its file name. */
class DataStoreDelegate(val name: String)
