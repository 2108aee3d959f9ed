/*
 * Abstract base for item view holders: it hands the row view and its FlexibleAdapter to
 * FlexibleViewHolder as a non-sticky-header holder and keeps the row view in its own itemView
 * field.
 */
package app.ralriria;

import android.view.View;

import eu.davidea.viewholders.FlexibleViewHolder;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseItemViewHolder extends FlexibleViewHolder {
    public final View itemView;

    public BaseItemViewHolder(View view, FlexibleAdapter itemAdapter) {
        super(view, itemAdapter, false);
        Intrinsics.checkNotNullParameter(view, "itemView");
        Intrinsics.checkNotNullParameter(itemAdapter, "adapter");
        this.itemView = view;
    }
}
