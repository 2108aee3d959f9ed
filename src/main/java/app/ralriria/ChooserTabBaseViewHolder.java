/*
 * Abstract base for chooser tab holders; unlike BaseItemViewHolder it calls FlexibleViewHolder's
 * two-argument constructor, and it keeps the row view in its own itemView field.
 */
package app.ralriria;

import android.view.View;

import eu.davidea.viewholders.FlexibleViewHolder;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import kotlin.jvm.internal.Intrinsics;

public abstract class ChooserTabBaseViewHolder extends FlexibleViewHolder {
    public final View itemView;

    public ChooserTabBaseViewHolder(View view, FlexibleAdapter itemAdapter) {
        super(view, itemAdapter);
        Intrinsics.checkNotNullParameter(view, "itemView");
        Intrinsics.checkNotNullParameter(itemAdapter, "adapter");
        this.itemView = view;
    }
}
