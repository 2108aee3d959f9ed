/*
 * Concrete BaseItemViewHolder that looks up no child views and keeps no state beyond what its base
 * class holds.
 */
package app.ralriria;

import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class BlankViewHolder extends BaseItemViewHolder {
    public BlankViewHolder(View view, FlexibleAdapter itemAdapter) {
        super(view, itemAdapter);
        Intrinsics.checkNotNullParameter(view, "itemView");
        Intrinsics.checkNotNullParameter(itemAdapter, "adapter");
    }
}
