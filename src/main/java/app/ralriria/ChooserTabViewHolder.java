/*
 * Finds a chooser tab row's title and icon once, at construction, so binding reuses the fields.
 */
package app.ralriria;

import android.view.View;
import android.widget.TextView;

import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.android.util.views.TalrerelImageView;

import eu.davidea.flexibleadapter.FlexibleAdapter;

/**
 * Holder of a chooser tab's row: its title and its icon.
 */
public final class ChooserTabViewHolder extends ChooserTabBaseViewHolder {
    public final TextView titleView;
    public final TalrerelImageView iconView;

    /**
     * Both lookups run after super, on the row view; a layout without either id leaves that field
     * null.
     */
    public ChooserTabViewHolder(View view, FlexibleAdapter itemAdapter) {
        super(view, itemAdapter);
        this.titleView = view.findViewById(R.id.item_chooser_tab_title);
        this.iconView = view.findViewById(R.id.item_chooser_tab_icon);
    }
}
