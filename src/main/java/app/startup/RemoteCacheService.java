package app.startup;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The events the CacheService sends to the bound splash screen.
 */
public interface RemoteCacheService extends IInterface {
    /** Progress of the running step, in per cent, with its title and text. */
    void onProgress(int progress, String title, String text) throws RemoteException;

    /** An error, its throwable under THROWABLE_KEY, whether it is fatal under IS_FATAL_KEY. */
    void onError(Bundle error) throws RemoteException;

    /** A status with a count (such as the seconds before a retry), with its title and text. */
    void onMessage(int count, String title, String text) throws RemoteException;

    /** The log out is over. */
    void onStarted() throws RemoteException;

    /** A download has started. */
    void onFinished() throws RemoteException;

    /** The download is over: the splash screen can open the app. */
    void onCancelled() throws RemoteException;
}
