package menu;

import android.view.View;
import android.widget.TextView;

import app.navigation4.SectionSwitchMap;
import app.navigation4.ToolbarConfig;
import app.navigation4.ToolbarHolder;
import com.talrerel.osmose.android.seguin.R;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.viewholders.FlexibleViewHolder;
import listitems.AbstractSpecialItem;

import java.util.List;

/**
 * An entry of the drawer's menu: a section, placed by its position in the drawer (from 1), or the
 * menu's footer (a layout of the app's), placed after every section.
 */
public final class NavigationEntry extends AbstractSpecialItem {
    public final NavigationAdapter adapter;
    /**
     * The section's toolbar; null for the footer.
     */
    public final ToolbarHolder section;
    /**
     * The layout of the entry: the menu row, or the footer's own layout.
     */
    public final int layoutRes;

    public NavigationEntry(NavigationAdapter adapter, ToolbarHolder section) {
        super(section instanceof ToolbarConfig ? ((ToolbarConfig) section).position : 0);
        this.adapter = adapter;
        this.section = section;
        this.layoutRes = R.layout.item_drawer_menu;
    }

    public NavigationEntry(NavigationAdapter adapter, int footerLayout) {
        super(Integer.MAX_VALUE);
        this.adapter = adapter;
        this.section = null;
        this.layoutRes = footerLayout;
    }

    @Override
    public int getLayoutResInternal() {
        return layoutRes;
    }

    @Override
    public FlexibleViewHolder createEmptyViewHolderInternal(FlexibleAdapter adapter, View view) {
        return new FlexibleViewHolder(view, adapter) {
        };
    }

    @Override
    public FlexibleViewHolder createViewHolderInternal(FlexibleAdapter adapter, View view) {
        return new FlexibleViewHolder(view, adapter) {
        };
    }

    /**
     * A section's row shows the section's label, or its name in the menu when the toolbar gives
     * none; the footer shows its layout as it is.
     */
    @Override
    public void bindViewHolderInternal(FlexibleAdapter adapter, FlexibleViewHolder holder, int position, List payloads) {
        if (section == null) {
            return;
        }
        TextView label = holder.itemView.findViewById(R.id.item_drawer_menu_label);
        String text = section.getLabel();
        if (text == null && section instanceof ToolbarConfig) {
            text = holder.itemView.getContext().getString(labelOf((ToolbarConfig) section));
        }
        label.setText(text);
    }

    private static int labelOf(ToolbarConfig config) {
        switch (SectionSwitchMap.$SwitchMap$app$navigation4$Section[config.section.ordinal()]) {
            case 1:
                return R.string.bookmarks;
            case 2:
                return R.string.cart;
            case 3:
                return R.string.catalog;
            case 4:
                return R.string.home;
            case 5:
                return R.string.projects;
            case 6:
                return R.string.open_miniconfig_project;
            case 7:
                return R.string.search;
            case 8:
                return R.string.settings;
            case 9:
                return R.string.share;
            case 10:
                return R.string.website_in_menu;
            case 11:
                return R.string.your_feedback;
            default:
                throw new IllegalArgumentException("Unknown section : " + config.section);
        }
    }
}
