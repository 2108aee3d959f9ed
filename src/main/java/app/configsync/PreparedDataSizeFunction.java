/*
 * Starts the download of a query's prepared data. It resets the shared download state, sums the
 * item sizes into the progress accumulator and reports that total. It then returns a Single that
 * runs the download and yields the same query back.
 */
package app.configsync;

import app.download.DownloadItem;
import app.preparation.Prepared3dData;
import app.util.CategoryQuery;
import java.util.Iterator;
import org.jetbrains.annotations.NotNull;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class PreparedDataSizeFunction implements Function<CategoryQuery, Single> {

    public final ProgressAccumulator preparedDataStore;

    public PreparedDataSizeFunction(ProgressAccumulator progressC) {
        this.preparedDataStore = progressC;
    }

    @Override
    public final Single apply(@NotNull CategoryQuery preparedDataInstance) {
        Intrinsics.checkNotNullParameter(preparedDataInstance, "preparedDataInstance");
        DownloadTaskCompanion.reset();

        // The query's second slot holds the Prepared3dData, and the item sizes add up: items of
        // 100 and 250 give a total of 350.
        Iterator iterator = ((Iterable) ((Prepared3dData) preparedDataInstance.second).downloads).iterator();

        long total;
        for (total = 0L; iterator.hasNext(); total += ((DownloadItem) iterator.next()).size) {
        }
        ProgressAccumulator listener = this.preparedDataStore;
        listener.total = total;
        // An empty or all-zero list leaves total at 0 and sends no notification.
        if (total > 0L) {
            listener.listener.onPair(total, listener.transferred);
        }
        return DownloadTaskCompanion.download(this.preparedDataStore, Single.just(preparedDataInstance.second)).map((Function) (new ConstantDataMapper(preparedDataInstance)));
    }
}
