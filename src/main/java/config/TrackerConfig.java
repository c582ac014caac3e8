package config;

/** Settings the constraint trackers are built with. */
public class TrackerConfig {
}
