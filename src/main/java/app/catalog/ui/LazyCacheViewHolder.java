package app.catalog.ui;

import android.os.Bundle;
import android.view.View;

import java.util.HashMap;

import kotlin.Lazy;

/**
 * restoreState ignores its bundle, so the cache does not survive a restore; only clear
 * empties it.
 */
public final class LazyCacheViewHolder extends DualViewHolder {
    public final Lazy<androidx.gridlayout.widget.GridLayout> lazyDelegate$delegate = kotlin.LazyKt.lazy(new ItemCountGridProvider(this));

    /**
     * The item count grid, looked up on first use.
     */
    public final Lazy<androidx.gridlayout.widget.GridLayout> getLazyDelegate() {
        return lazyDelegate$delegate;
    }

    @Override
    public final void restoreState(Bundle bundle) {}

    @Override
    public final void clear() {
        HashMap<Integer, android.widget.Button> hashMap = this.cache;
        hashMap.clear();
    }

    public final HashMap<Integer, android.widget.Button> cache = new HashMap<>();

    public LazyCacheViewHolder(View view) {
        super(view);
    }
}
