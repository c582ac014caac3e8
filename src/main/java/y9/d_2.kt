package y9

/** TabLayout's tab listener: [a] unselected, [b] reselected, [c] selected. */
interface d_2 {
    fun a(tab: f_2)
    fun b(tab: f_2)
    fun c(tab: f_2)
}
