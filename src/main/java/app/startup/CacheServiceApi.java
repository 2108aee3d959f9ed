package app.startup;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The calls the splash screen makes on the bound CacheService. Download modes travel by name.
 */
public interface CacheServiceApi extends IInterface {
    /** Starts (or resumes) the download in the named mode. */
    void startDownload(String downloadMode) throws RemoteException;

    /** Whether a download in the named mode can start or go on: running, or files left to fetch. */
    boolean canStartDownload(String downloadMode) throws RemoteException;

    void registerCallback(RemoteCacheService callback) throws RemoteException;

    void unregisterCallback(RemoteCacheService callback) throws RemoteException;

    /** Stops the running download; true also logs out. */
    void setDownloading(boolean logOut) throws RemoteException;

    /** Whether a log out is in progress. */
    boolean isRunning() throws RemoteException;

    /** Whether the download progress is shown. */
    boolean isRefreshing() throws RemoteException;

    /** The name of the running download mode, empty when none. */
    String getDownloadModeName() throws RemoteException;

    String getLastError() throws RemoteException;

    /** Starts the log out; true makes the next login download everything. */
    void setFullDownload(boolean fullDownload) throws RemoteException;

    String getStatusText() throws RemoteException;

    int getProgress() throws RemoteException;

    /** Whether a synchronization is running. */
    boolean hasPendingPost() throws RemoteException;

    int getStatus() throws RemoteException;

    /** Whether a failed step can be retried. */
    boolean isOffline() throws RemoteException;
}
