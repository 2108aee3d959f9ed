package app.configsync;

import app.download.DownloadItem;
import app.preparation.Prepared3dData;
import app.util.CategoryQuery;
import if_.e;
import java.util.Iterator;
import org.jetbrains.annotations.NotNull;
import ue.a0_2;
import xe.Function;
import zf.Intrinsics;

/**
 * Like PreparedDataSizeMapper, but takes a pair whose second element must be Prepared3dData; any
 * other type fails with a ClassCastException.
 */
public final class PreparedDataSizeFunction implements Function<CategoryQuery, a0_2> {

    public final ProgressAccumulator preparedDataStore;

    public PreparedDataSizeFunction(ProgressAccumulator progressC) {
        this.preparedDataStore = progressC;
    }

    @Override
    public final a0_2 apply(@NotNull CategoryQuery preparedDataInstance) {
        Intrinsics.l(preparedDataInstance, "preparedDataInstance");
        // The reset runs before the total is reported and the download starts.
        DownloadTaskCompanion.reset();

        Iterator iterator = ((Iterable) ((Prepared3dData) preparedDataInstance.second).downloads).iterator();

        long total;
        for (total = 0L; iterator.hasNext(); total += ((DownloadItem) iterator.next()).size) {
        }
        ProgressAccumulator listener = this.preparedDataStore;
        listener.reportedBytes = total;
        if (total > 0L) {
            listener.listener.updateProgress(total, listener.totalBytes);
        }
        // Once the download finishes, the same input pair is emitted again through
        // ConstantDataMapper.
        return (new e(DownloadTaskCompanion.download(this.preparedDataStore, a0_2.d(preparedDataInstance.second)), (Function) (new ConstantDataMapper(preparedDataInstance)), 1));
    }
}
