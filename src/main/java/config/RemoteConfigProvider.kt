package config

/** The Remote Config component: one config per namespace. */
class RemoteConfigProvider {
    private val configs = HashMap<String, RemoteConfigHelper>()

    fun forNamespace(namespace: String): RemoteConfigHelper =
        synchronized(configs) { configs.getOrPut(namespace) { RemoteConfigHelper() } }
}
