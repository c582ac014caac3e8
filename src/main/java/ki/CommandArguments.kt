package ki

/** The arguments of a command sent from the ad web view. */
class CommandArguments(val values: Map<String, Any?> = emptyMap())
