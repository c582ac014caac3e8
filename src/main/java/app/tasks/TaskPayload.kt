package app.tasks

/** The value a deferred task hands to its consumer. */
class TaskPayload(val value: Any?)
