package support

import androidx.lifecycle.b1_2

/** The view-model store of a store owner. */
object OwnerLookup {
    @JvmStatic
    fun resolve(owner: b1_2): Any? = owner.viewModelStore
}
