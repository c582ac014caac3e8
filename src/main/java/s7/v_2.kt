package s7

import org.koin.core.Koin

/** Koin's instance registry: [d] maps each definition key to its factory. */
class v_2(koin: Koin) {
    @JvmField
    val d: Map<*, *> = koin.instanceRegistry.instances
}
