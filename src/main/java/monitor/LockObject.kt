package monitor

/** An object that guards a cache. */
class LockObject
