/*
 * Wraps one detail row view, stores itself as that view's tag, and looks up the label, value and
 * icon once. The label and value must exist in the layout, because a missing one fails the
 * not-null check in the constructor. The icon is not checked and is absent outside the
 * text-and-icon layout. The item type decides which text is sized to the row height.
 */
package app.furniture;

import android.view.View;

import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.android.util.views.TalrerelTextView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Cache the holder of description item.
 */
public final class MoreInfoHolder {
    public final View itemView;
    public final MoreInfoItemType type;
    public final TalrerelTextView label;
    public final TalrerelTextView value;
    public final TalrerelTextView moreInfoIcon;

    public MoreInfoHolder(View itemView, MoreInfoItemType type) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.itemView = itemView;
        this.type = type;
        // Code that reads this view's tag gets this holder back.
        this.itemView.setTag(this);
        // The icon is left unchecked and can be null. The TEXT_ICON branch below dereferences it,
        // so that layout must contain the icon view.
        this.moreInfoIcon = (TalrerelTextView) itemView.findViewById(
                R.id.fragment_description_details_moreinfo_icon
        );
        View findViewById = itemView.findViewById(
                R.id.fragment_description_details_moreinfo_label
        );
        Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.…n_details_moreinfo_label)");
        this.label = (TalrerelTextView) findViewById;
        View findViewById2 = itemView.findViewById(
                R.id.fragment_description_details_moreinfo_value
        );
        Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.…n_details_moreinfo_value)");
        this.value = (TalrerelTextView) findViewById2;
        // SYMBOLS rows size the value text, and TEXT_ICON rows size the icon text, to the row
        // height in whole pixels from getDimensionPixelOffset. In each case useRawPixels is set on
        // that view first.
        if (this.type == MoreInfoItemType.SYMBOLS) {
            this.value.useRawPixels = true;
            this.value.setTextSize(itemView.getResources().getDimensionPixelOffset(
                    R.dimen.furniture_description_details_item_height
            ));
        } else if (this.type == MoreInfoItemType.TEXT_ICON) {
            this.moreInfoIcon.useRawPixels = true;
            this.moreInfoIcon.setTextSize(itemView.getResources().getDimensionPixelOffset(
                    R.dimen.furniture_description_details_item_height
            ));
        }
    }

    /** The icon of a TEXT_ICON row (null in the other layouts). */
    public final TalrerelTextView getIconView() {
        return moreInfoIcon;
    }
}
