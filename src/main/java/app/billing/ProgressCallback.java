/*
 * Callback pair: onProgress receives an int progress value and onComplete receives a final int.
 */
package app.billing;

public interface ProgressCallback {
    void onComplete(int remoteFrame);

    void onProgress(int progress);
}
