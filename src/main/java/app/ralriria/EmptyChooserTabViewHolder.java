/*
 * Concrete ChooserTabBaseViewHolder with no child views; ChooserTabItem creates it from its
 * empty-holder hook, and binding leaves it alone since it is not a ChooserTabViewHolder.
 */
package app.ralriria;

import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class EmptyChooserTabViewHolder extends ChooserTabBaseViewHolder {
    public EmptyChooserTabViewHolder(View view, FlexibleAdapter itemAdapter) {
        super(view, itemAdapter);
        Intrinsics.checkNotNullParameter(view, "itemView");
        Intrinsics.checkNotNullParameter(itemAdapter, "adapter");
    }
}
