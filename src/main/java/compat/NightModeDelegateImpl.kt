package compat

/** A screen's delegate: re-applies the night mode to its configuration. */
class NightModeDelegateImpl : NightModeDelegate() {
    var appliedNightMode = -100

    fun applyNightMode(allowRecreation: Boolean, isLocalNightMode: Boolean): Boolean {
        appliedNightMode = defaultNightMode
        return true
    }
}
