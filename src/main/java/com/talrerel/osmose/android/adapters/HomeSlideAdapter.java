/*
 * An adapter for home slides that keeps one locked Glide option set, shared by every
 * HomeSlideItem, and a set of registered listeners that it informs when a slide is tapped. Each
 * listener is treated as a HomeSlideGridFragment. The tapped slide is rewrapped with that
 * fragment's own adapter and handed to the fragment's selection helper. It is then reported to the
 * fragment's home controller with focus given. The adapter itself never reports the item as
 * selectable.
 */
package com.talrerel.osmose.android.adapters;

import androidx.fragment.app.Fragment;

import com.talrerel.osmose.android.activities.fragments.home.HomeSlideGridFragment;
import com.talrerel.osmose.core.model.objects.server.HomeSlide;
import app.home2.FocusMode;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import app.search.HomeContract;
import app.home.HomeController;
import listeners.HomeListener;
import listitems.ListItem;
import app.list.BaseItemAdapter;
import selection.RecapButtonType;
import ui.ResourceHelper;

import java.util.HashSet;
import java.util.Iterator;

public final class HomeSlideAdapter extends BaseItemAdapter {
    public static final RequestOptions GLIDE_OPTIONS;
    /**
     * A HashSet, so listeners are notified in no fixed order, and a listener added twice is
     * notified only once.
     */
    public final HashSet fragments = new HashSet();

    public HomeSlideAdapter(Fragment context) {
        super(context);
    }

    static {
        // RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha channel, which halves
        // bitmap memory for opaque photos. centerCrop fills the view, and lock() makes later
        // changes throw.
        BaseRequestOptions options = new RequestOptions().sizeMultiplier(ResourceHelper.glideSetting).format(DecodeFormat.PREFER_RGB_565).centerCrop().lock();
        GLIDE_OPTIONS = (RequestOptions) options;
    }

    @Override // app.list.BaseItemAdapter
    public boolean isItemSelectable(ListItem item, int position) {
        HomeSlideItem slideItem = (HomeSlideItem) item;
        Iterator it = this.fragments.iterator();
        while (it.hasNext()) {
            HomeListener listener = (HomeListener) it.next();
            HomeSlide homeSlide = (HomeSlide) (Object) slideItem.content;
            // Each listener must be a HomeSlideGridFragment; any other HomeListener throws
            // ClassCastException here.
            HomeSlideGridFragment fragment = (HomeSlideGridFragment) listener;
            RecapButtonType selectionHelper = fragment.selectionHelper;
            HomeSlideAdapter homeSlideAdapter = fragment.adapter;
            selectionHelper.select(new HomeSlideItem(homeSlideAdapter, homeSlide));
            HomeContract homeCallbacks = fragment.homeController;
            // A fragment without a home controller still receives the selection, but no
            // slide-change call.
            if (homeCallbacks != null) {
                ((HomeController) homeCallbacks).onSlideChanged(fragment, homeSlide, FocusMode.GIVE_FOCUS);
            }
        }
        return false;
    }

    public static final RequestOptions getGlideOptions() {
        return GLIDE_OPTIONS;
    }
}
