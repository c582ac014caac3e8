package y9

/** A tab of the TabLayout; [d] is its position. */
class f_2(@JvmField val d: Int)
