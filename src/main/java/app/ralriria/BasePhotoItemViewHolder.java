/*
 * Abstract base holder for rows that show a title and a photo: the constructor looks up both child
 * views once and then fixes the row's size from the part_chooser_item_size dimension. The flag z
 * picks the orientation: when true the row fills its parent's height and is that many pixels wide,
 * otherwise it fills the width and is that many pixels tall.
 */
package app.ralriria;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.android.util.views.TalrerelImageView;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import kotlin.jvm.internal.Intrinsics;

public abstract class BasePhotoItemViewHolder extends BaseItemViewHolder {
    public final TalrerelImageView photoView;
    public final TextView titleView;

    public BasePhotoItemViewHolder(View view, FlexibleAdapter itemAdapter, boolean z) {
        super(view, itemAdapter);
        Intrinsics.checkNotNullParameter(view, "itemView");
        Intrinsics.checkNotNullParameter(itemAdapter, "adapter");

        View findViewById = view.findViewById(R.id.item_part_chooser_title);
        Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.….item_part_chooser_title)");
        this.titleView = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.item_chooser_photo);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.item_chooser_photo)");
        this.photoView = (TalrerelImageView) findViewById2;
        // getDimensionPixelOffset truncates to whole pixels; the row view must already carry
        // layout params, as it does when inflated with its parent, or the assignments below throw.
        int dimensionPixelOffset = view.getResources().getDimensionPixelOffset(R.dimen.part_chooser_item_size);
        if (z) {
            view.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            view.getLayoutParams().width = dimensionPixelOffset;
            // Returning here keeps the vertical sizing below from overwriting the horizontal one.
            return;
        }
        view.getLayoutParams().height = dimensionPixelOffset;
        view.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
