package config;

/** Base of a server's configuration. */
public abstract class BaseConfig {
}
