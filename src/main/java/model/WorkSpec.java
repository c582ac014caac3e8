package model;

import androidx.work.NetworkType;

/** A piece of work: its id and the constraints it waits for. */
public class WorkSpec {
    public String id;
    public Constraints constraints = new Constraints();

    public static class Constraints {
        public NetworkType networkType = NetworkType.NOT_REQUIRED;
        public boolean batteryNotLow;
        public boolean charging;
        public boolean storageNotLow;
    }
}
