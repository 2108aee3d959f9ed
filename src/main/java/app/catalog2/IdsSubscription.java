/*
 * Emits furniture loaded from a list of ids or references, then completes unless disposed; the
 * loader writes items straight to the emitter.
 */
package app.catalog2;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.util.List;

/**
 * Loads furniture by ids (kind 0) or by references (any other kind).
 */
public final class IdsSubscription implements ObservableOnSubscribe {
    /**
     * Only 0 is special; every other value, including negatives, selects reference loading.
     */
    public final int kind;
    public final List items;
    public final FurnitureData loader;

    public IdsSubscription(final FurnitureData data, final List ids, final int kind) {
        this.kind = kind;
        this.loader = data;
        this.items = ids;
    }

    @Override
    public void subscribe(final ObservableEmitter emitter) {
        // Both branches have the same shape: the loader pushes items, completion is skipped after
        // disposal, and any exception becomes onError.
        switch (kind) {
            case 0:
                try {
                    loader.loadByIds(items, emitter);
                    if (!emitter.isDisposed()) emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
                return;
            default:
                try {
                    loader.loadByReferences(items, emitter);
                    if (!emitter.isDisposed()) emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
                return;
        }
    }
}
