/*
 * Wraps a list in a Flowable whose emitter is a b_2 built from that list. The BUFFER strategy
 * queues every item the emitter pushes until the subscriber asks for it, so no item is dropped or
 * fails for lack of demand.
 */
package app.configsync;

import androidx.core.view.inputmethod.b_2;
import java.util.List;
import org.jetbrains.annotations.NotNull;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class DownsToBufferedFlow implements Function<List<?>, Flowable<?>> {

    public static final DownsToBufferedFlow INSTANCE = new DownsToBufferedFlow();

    /** Same as INSTANCE. */
    public static final DownsToBufferedFlow instance = INSTANCE;

    @Override
    public final Flowable apply(@NotNull List<?> downs) {
        Intrinsics.checkNotNullParameter(downs, "downs");
        return Flowable.create(new b_2(23, downs), BackpressureStrategy.BUFFER);
    }

}
