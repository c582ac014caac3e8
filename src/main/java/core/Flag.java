package core;

/** A bit of a WhisperLink flags word. */
public interface Flag {
    int getValue();
}
