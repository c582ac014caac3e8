package versions

/** Publishes the registered versions together with the shared registry's. */
class VersionPublisher(val entries: Set<Any?>, val registry: VersionRegistry?)
