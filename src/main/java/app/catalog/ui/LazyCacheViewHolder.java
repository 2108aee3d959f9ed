package app.catalog.ui;

import android.os.Bundle;
import android.view.View;

import java.util.HashMap;

import kotlin.Lazy;

/**
 * restoreState ignores its bundle, so the cache does not survive a restore; only clearCache
 * empties it.
 */
public final class LazyCacheViewHolder extends DualViewHolder {
    public final Lazy lazyDelegate$delegate = kotlin.LazyKt.lazy(new ItemCountGridProvider(this));

    @Override
    public final void restoreState(Bundle bundle) {}

    @Override
    public final void clearCache() {
        HashMap hashMap = this.cache;
        hashMap.clear();
    }

    public final HashMap cache = new HashMap<>();

    public LazyCacheViewHolder(View view) {
        super(view);
    }
}
