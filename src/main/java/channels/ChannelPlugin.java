package channels;

/** A plugin that adds a transport channel. */
public interface ChannelPlugin {
}
