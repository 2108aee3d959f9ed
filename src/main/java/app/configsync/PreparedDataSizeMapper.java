package app.configsync;

import app.download.DownloadItem;
import app.preparation.Prepared3dData;
import ef.b1_2;
import if_.e;
import java.util.Iterator;
import org.jetbrains.annotations.NotNull;
import ue.Flowable;
import ue.a0_2;
import xe.Function;
import zf.Intrinsics;

/**
 * Records the summed size of the prepared data's downloads, then downloads each item and maps the
 * result through ConstantResultMapper with the same prepared data.
 */
public final class PreparedDataSizeMapper implements Function<Prepared3dData, a0_2> {

    public final ProgressAccumulator preparedDataStore;

    public PreparedDataSizeMapper(ProgressAccumulator accumulator) {
        this.preparedDataStore = accumulator;
    }

    @Override
    public final a0_2 apply(@NotNull Prepared3dData prepared3dData) {
        Intrinsics.l(prepared3dData, "prepared3dData");
        long total = 0L;
        Iterator iterator = ((Iterable) prepared3dData.downloads).iterator();

        while (iterator.hasNext()) {
            total += ((DownloadItem) iterator.next()).size;
        }

        ProgressAccumulator progressAccumulator = this.preparedDataStore;
        progressAccumulator.reportedBytes = total;
        // Progress is reported only when there is something to download. Items of 300 and 700
        // bytes report 1000 against totalBytes, while an empty list only sets reportedBytes to 0.
        if (total > 0L) {
            progressAccumulator.listener.updateProgress(total, progressAccumulator.totalBytes);
        }
        return (new e(DownloadTaskCompanion.prepare(DownloadTask.Companion, (Flowable) (new b1_2((Flowable) (new b1_2((Flowable) Flowable.l(prepared3dData.downloads), (Function) DownloadTaskMapper.INSTANCE, 0)), (Function) (new DownloadTaskSubmitter(this.preparedDataStore)), 0)), true), (Function) (new ConstantResultMapper(prepared3dData)), 1));
    }
}
