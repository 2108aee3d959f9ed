package app.ralriria;

import android.view.View;

import dd.ItemAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Concrete photo row. z selects fixed-width rather than fixed-height sizing in the base.
 */
public final class PhotoItemViewHolder extends BasePhotoItemViewHolder {
    public PhotoItemViewHolder(View view, ItemAdapter itemAdapter, boolean z) {
        super(view, itemAdapter, z);
        Intrinsics.checkNotNullParameter(view, "itemView");
        Intrinsics.checkNotNullParameter(itemAdapter, "adapter");
    }
}
