package app.tasks2;

/** Collects player events and hands each to the listeners. */
public class EventCollector {}
