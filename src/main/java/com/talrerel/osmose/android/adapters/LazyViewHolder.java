/*
 * A holder whose lazyValue is computed by ItemImageViewProvider on first access, under Kotlin
 * lazy's default synchronization, and then reused.
 */
package com.talrerel.osmose.android.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.Lazy;

public final class LazyViewHolder extends RecyclerView.ViewHolder {
    public final Lazy lazyValue = kotlin.LazyKt.lazy(new ItemImageViewProvider(this));

    public LazyViewHolder(View view) {
        super(view);
    }
}
