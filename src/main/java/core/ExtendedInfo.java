package core;

/** A device's extra details (capabilities, data). */
public class ExtendedInfo {
    public java.util.Map capabilities;
}
