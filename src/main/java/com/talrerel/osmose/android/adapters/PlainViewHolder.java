/*
 * A BaseViewHolder with no child views of its own, for rows that need only the root view and the
 * row position.
 */
package com.talrerel.osmose.android.adapters;

import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class PlainViewHolder
        extends BaseViewHolder {
    public PlainViewHolder(
            @NotNull final View itemView,
            @NotNull final FlexibleAdapter adapter) {
        super(itemView, adapter);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
    }
}
