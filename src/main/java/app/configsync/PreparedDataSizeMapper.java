/*
 * Works like PreparedDataSizeFunction but starts from the prepared data itself and does not reset
 * the shared download state. It sums the item sizes into the accumulator and reports the total
 * when it is above zero. It then turns each download item into a task and returns a Single that
 * prepares them all.
 */
package app.configsync;

import app.download.DownloadItem;
import app.preparation.Prepared3dData;
import java.util.Iterator;
import org.jetbrains.annotations.NotNull;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class PreparedDataSizeMapper implements Function<Prepared3dData, Single> {

    public final ProgressAccumulator preparedDataStore;

    public PreparedDataSizeMapper(ProgressAccumulator accumulator) {
        this.preparedDataStore = accumulator;
    }

    @Override
    public final Single apply(@NotNull Prepared3dData prepared3dData) {
        Intrinsics.checkNotNullParameter(prepared3dData, "prepared3dData");
        long total = 0L;
        Iterator iterator = ((Iterable) prepared3dData.downloads).iterator();

        while (iterator.hasNext()) {
            total += ((DownloadItem) iterator.next()).size;
        }

        ProgressAccumulator progressAccumulator = this.preparedDataStore;
        progressAccumulator.total = total;
        if (total > 0L) {
            progressAccumulator.listener.onPair(total, progressAccumulator.transferred);
        }
        // Each item goes through DownloadTaskMapper, then through a DownloadTaskSubmitter holding
        // the same accumulator whose total was just set; the prepared result is mapped through a
        // ConstantResultMapper built from the input.
        return DownloadTaskCompanion.prepare(DownloadTask.Companion, (Flowable) ((Flowable) ((Flowable) Flowable.fromIterable(prepared3dData.downloads)).map((Function) DownloadTaskMapper.INSTANCE)).map((Function) (new DownloadTaskSubmitter(this.preparedDataStore))), true).map((Function) (new ConstantResultMapper(prepared3dData)));
    }
}
