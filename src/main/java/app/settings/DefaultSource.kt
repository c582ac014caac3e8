package app.settings

/** The default source of a setting. */
class DefaultSource
