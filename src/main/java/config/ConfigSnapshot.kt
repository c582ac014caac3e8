package config

/** The values one Remote Config fetch brought: none here, so the defaults stand. */
class ConfigSnapshot(val values: Map<String, String>)
