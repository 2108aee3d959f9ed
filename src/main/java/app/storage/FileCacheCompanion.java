package app.storage;

import android.content.Context;

import java.io.File;

/**
 * Static side of AppFileCache: where the app keeps its files.
 */
public final class FileCacheCompanion {
    /**
     * The argument is the constructor marker of the companion; it carries nothing.
     */
    public FileCacheCompanion(Object marker) {
    }

    /**
     * The root directory of the app's file cache, in the app's private files, so downloaded
     * documents stay available offline.
     */
    public static File prepareDirectory(Context context) {
        return new File(context.getFilesDir(), "files");
    }
}
