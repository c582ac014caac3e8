package config

/** The keys that changed in a Remote Config update. */
class ConfigUpdate(val updatedKeys: Set<String>)
