/*
 * Callback through which an int orientation value is pushed to an implementer.
 */
package app.webcast;

public interface OrientationReceiver {
    void setOrientation(int orientation);
}
