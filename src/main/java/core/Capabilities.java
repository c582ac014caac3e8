package core;

import java.util.Map;

/** A device's capability dictionary. */
public class Capabilities {
    public Map dictionary;
}
