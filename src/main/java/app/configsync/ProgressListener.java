/*
 * Told the size of a download item that succeeded or was given up.
 */
package app.configsync;

public interface ProgressListener {

    void onProgress(long size);
}
