package mediasource;

/** The data a media load carries. */
public class LoadData {}
