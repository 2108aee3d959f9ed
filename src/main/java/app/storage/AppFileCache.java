package app.storage;

import android.content.Context;

import app.data.DataLayer;
import app.data.DataLayerAccessorsKt;
import app.debug.report.StateLogHelper;
import app.debug.report.StateLogger;
import app.download.FileCache;
import app.ui.ActivityNavigator;

import com.talrerel.osmose.android.TalrerelApplication;
import com.talrerel.osmose.core.model.application.Model;
import com.talrerel.osmose.core.model.objects.server.Document;

import concurrent.thread.StreamDrainer;

import java.io.File;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * File cache whose root directory is created when the cache is built.
 */
public class AppFileCache extends FileCache {

    public final Context context;

    public final static FileCacheCompanion Companion = new FileCacheCompanion(null);

    /**
     * The directory is prepared in a static helper because no instance code can run before the
     * super constructor receives it.
     */
    public AppFileCache(Context context) {
        super(createDirectory(context));
        this.context = context;
    }

    /**
     * Resolves the cache root directory and creates it when it is missing.
     */
    private static File createDirectory(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Companion.getClass();
        File dir = FileCacheCompanion.prepareDirectory(context);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Deletes the internal and external cache directories.
     */
    @Override
    public void clearFileCache() {
        // getExternalCacheDir returns null when shared storage is unavailable, so the external
        // deletion runs only when a directory exists.
        Model.files().delete(context.getCacheDir().getAbsolutePath());
        var externalDirectory = context.getExternalCacheDir();
        if (externalDirectory != null) {
            Model.files().delete(externalDirectory.getAbsolutePath());
        }
    }

    /**
     * Deletes the file or folder with a shell command, falling back to the default deletion on failure.
     */
    @Override
    public final void delete(String file) {
        Intrinsics.checkNotNullParameter(file, "file");
        // A path that does not exist is silently ignored.
        if (new File(file).exists()) {
            Runtime runtime = Runtime.getRuntime();
            try {
                // The path goes in as positional parameter $1 rather than being spliced into the
                // command, so quotes or spaces in it are not interpreted by the shell. The "--"
                // fills $0.
                Process rmProcess = runtime.exec(new String[]{"sh", "-c", "rm -r \"$1\"", "--", file});

                // Both output streams are drained on their own threads so the process cannot block
                // on a full pipe before waitFor returns.
                StreamDrainer errorDrainer = new StreamDrainer(rmProcess.getErrorStream());
                errorDrainer.start();
                StreamDrainer succesDrainer = new StreamDrainer(rmProcess.getInputStream());
                succesDrainer.start();

                // The exit status is not inspected; only an exception leads to the fallback below.
                rmProcess.waitFor();
            } catch (Exception e) {
                StateLogger.helper.getClass();
                StateLogHelper.wrapSilentError(e).type.report();
                // After reporting, deletion is retried through the inherited implementation.
                super.delete(file);
            }
        }
    }

    /**
     * @return whether files have to be really downloaded
     */
    @Override
    public final boolean needsRealDownload() {
        // Real downloads are the default. Only when both conditions hold does the offline flag
        // decide.
        boolean needsDownload = true;
        if (com.bumptech.glide.d_2.c != null && ActivityNavigator.configured) {
            TalrerelApplication.Companion.getClass();
            TalrerelApplication.ensureInitialized();
            needsDownload = !ActivityNavigator.offline;
        }
        return needsDownload;
    }

    /**
     * Looks up the stored document with the given id.
     */

    @Override
    public final Document documentForId(long documentId) {
        DataLayer.Companion.getClass();
        return (Document) CollectionsKt.firstOrNull(DataLayerAccessorsKt.getDocumentData().findByIds(
                kotlin.collections.SetsKt.setOf(documentId)));
    }
}
