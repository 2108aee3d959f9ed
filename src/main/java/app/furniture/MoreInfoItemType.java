/*
 * Maps each kind of detail row to the layout MoreInfoHolder inflates. BASIC and SYMBOLS share one
 * layout and differ only in how MoreInfoHolder sizes the value text.
 */
package app.furniture;

import com.talrerel.osmose.android.seguin.R;

/**
 * Type of item.
 */
public enum MoreInfoItemType {
    BASIC(R.layout.fragment_description_details_moreinfo_item_basic),
    SYMBOLS(R.layout.fragment_description_details_moreinfo_item_basic),
    TEXT_ICON(R.layout.fragment_description_details_moreinfo_item_text_icon);

    private final int viewId;

    MoreInfoItemType(int viewId) {
        this.viewId = viewId;
    }

    public final int getViewId$Inspi_seguinDsRelease() {
        return this.viewId;
    }
}
