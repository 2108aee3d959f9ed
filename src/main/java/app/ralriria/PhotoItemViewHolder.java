/*
 * Concrete BasePhotoItemViewHolder that adds nothing, passing the row view, adapter and
 * orientation flag z through so the base looks up the title and photo and sizes the row.
 */
package app.ralriria;

import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class PhotoItemViewHolder extends BasePhotoItemViewHolder {
    public PhotoItemViewHolder(View view, FlexibleAdapter itemAdapter, boolean z) {
        super(view, itemAdapter, z);
        Intrinsics.checkNotNullParameter(view, "itemView");
        Intrinsics.checkNotNullParameter(itemAdapter, "adapter");
    }
}
