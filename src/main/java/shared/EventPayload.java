package shared;

/** The payload of a player event. */
public class EventPayload {}
