package sender

/** Sends pending events through a transport now. */
class ForcedSender(val transport: Any?)
