package com.talrerel.osmose.android.adapters;

import android.view.View;

import eu.davidea.viewholders.FlexibleViewHolder;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

/**
 * VH for regular, basic items.
 */
public abstract class BaseViewHolder
        extends FlexibleViewHolder {
    /**
     * The row's root view, the same object as the constructor's itemView.
     */
    public final View rootView;

    public BaseViewHolder(
            @NotNull final View itemView,
            @NotNull final FlexibleAdapter adapter) {
        super(itemView, adapter);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        this.rootView = itemView;
    }

    /**
     * The row's position in the adapter now (it moves as rows are added or removed).
     */
    public final int getItemPosition() {
        return getFlexibleAdapterPosition();
    }
}
