package app.settings

/** The alternate source of a setting. */
class AlternateSource
