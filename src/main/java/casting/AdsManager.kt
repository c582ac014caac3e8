package casting

/** Whether ads are active for the casting screens. */
class AdsManager {
    var active = true
        private set

    fun setActive(value: Boolean) {
        active = value
    }
}
