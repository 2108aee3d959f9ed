/*
 * List item that wraps a ChooserItem and shows it as a tab in the item_chooser_tab layout. The
 * adapter gets a ChooserTabViewHolder for normal rows and an EmptyChooserTabViewHolder from the
 * empty-holder hook; binding fills only the former, showing the title when the item is enabled and
 * the icon only when it is expanded.
 */
package app.ralriria;

import android.view.View;

import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.android.util.views.TalrerelImageView;

import java.util.List;

import app.configurator.chooser.ChooserItem;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.viewholders.FlexibleViewHolder;
import listitems.AbstractSpecialItem;
import kotlin.jvm.internal.Intrinsics;

public final class ChooserTabItem extends AbstractSpecialItem {
    public ChooserTabItem(ChooserItem chooserItem) {
        super(chooserItem);
        Intrinsics.checkNotNullParameter(chooserItem, "chooserTab");
    }

    @Override
    public void bindViewHolderInternal(FlexibleAdapter itemAdapter, FlexibleViewHolder viewHolder, int i, List list) {
        Intrinsics.checkNotNullParameter(itemAdapter, "adapter");
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        Intrinsics.checkNotNullParameter(list, "payloads");
        // Any other holder, such as EmptyChooserTabViewHolder, is left as it is.
        if (viewHolder instanceof ChooserTabViewHolder) {
            // The wrapped content must be a non-null ChooserItem: null throws from checkNotNull
            // and any other type fails the cast.
            Comparable content = this.content();
            Intrinsics.checkNotNull(content);
            ChooserItem chooserItem = (ChooserItem) content;
            boolean z = true;
            // A disabled item gets a null title, so setText clears any text left on a recycled
            // row.
            String title = chooserItem.enabled ? chooserItem.getTitle() : null;
            if (!chooserItem.expanded) {
                z = false;
            }
            // Example: an enabled but collapsed item shows its title and no icon; an expanded item
            // whose getIconRes returns null also hides the icon.
            Integer iconRes = z ? chooserItem.getIconRes() : null;
            ChooserTabViewHolder chooserTabViewHolder = (ChooserTabViewHolder) viewHolder;
            chooserTabViewHolder.titleView.setText(title);
            TalrerelImageView talrerelImageView = chooserTabViewHolder.iconView;
            if (iconRes != null) {
                talrerelImageView.setImageResource(iconRes.intValue());
                talrerelImageView.setVisibility(View.VISIBLE);
                return;
            }
            // GONE rather than INVISIBLE, so the hidden icon takes no room in the tab.
            talrerelImageView.setVisibility(View.GONE);
        }
    }

    @Override
    public FlexibleViewHolder createEmptyViewHolderInternal(FlexibleAdapter itemAdapter, View view) {
        Intrinsics.checkNotNullParameter(itemAdapter, "adapter");
        Intrinsics.checkNotNullParameter(view, "itemView");
        return new EmptyChooserTabViewHolder(view, itemAdapter);
    }

    @Override
    public FlexibleViewHolder createViewHolderInternal(FlexibleAdapter itemAdapter, View view) {
        Intrinsics.checkNotNullParameter(itemAdapter, "adapter");
        Intrinsics.checkNotNullParameter(view, "itemView");
        return new ChooserTabViewHolder(view, itemAdapter);
    }

    @Override
    public final int getLayoutResInternal() {
        return R.layout.item_chooser_tab;
    }
}
