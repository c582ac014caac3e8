package config;

/** Something with a tag. */
public interface ConfigSource {
    String getTag();
}
