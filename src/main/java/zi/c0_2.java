package zi;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Hands each value on to the collector it wraps, unchanged (ChunkedFlow's case without a mapping).
 */
public final class c0_2 implements FlowCollector<Object> {
    public final FlowCollector<Object> collector;

    @SuppressWarnings("unchecked")
    public c0_2(final FlowCollector<?> collector) {
        this.collector = (FlowCollector<Object>) collector;
    }

    @Override
    public Object emit(final Object value, final Continuation<? super kotlin.Unit> completion) {
        return collector.emit(value, completion);
    }
}
