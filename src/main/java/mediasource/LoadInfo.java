package mediasource;

/** What is known about a media load. */
public class LoadInfo {}
