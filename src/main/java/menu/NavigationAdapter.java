package menu;

import app.list.BaseItemAdapter;
import app.navigation4.ToolbarConfig;
import app.navigation4.ToolbarHolder;
import com.talrerel.osmose.android.activities.BaseActivity;
import listitems.ListItem;

/**
 * The drawer's menu: one entry per section, then the footer. Tapping a section's entry opens that
 * section; the footer does nothing.
 */
public final class NavigationAdapter extends BaseItemAdapter {
    public final BaseActivity activity;

    public NavigationAdapter(BaseActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public boolean isItemSelectable(ListItem<?> item, int position) {
        ToolbarHolder section = ((NavigationEntry) item).section;
        if (section instanceof ToolbarConfig && !activity.isNavigationLocked()) {
            activity.openSection(((ToolbarConfig) section).section);
        }
        // The menu keeps no selection.
        return false;
    }
}
