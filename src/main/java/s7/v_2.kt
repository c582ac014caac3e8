package s7

import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi

/** Koin's instance registry: [d] maps each definition key to its factory. */
@OptIn(KoinInternalApi::class)
class v_2(koin: Koin) {
    @JvmField
    val d: Map<*, *> = koin.instanceRegistry.instances
}
