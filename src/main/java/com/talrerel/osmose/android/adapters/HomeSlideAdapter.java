package com.talrerel.osmose.android.adapters;

import androidx.fragment.app.Fragment;

import com.talrerel.osmose.android.activities.fragments.home.HomeSlideGridFragment;
import com.talrerel.osmose.core.model.objects.server.HomeSlide;
import app.home2.FocusMode;
import glideload.DecodeFormat;
import gliderequest.BaseRequestOptions;
import gliderequest.RequestOptions;
import app.search.HomeContract;
import app.home.HomeController;
import listeners.SlideClickListener;
import listitems.ListItem;
import app.list.BaseItemAdapter;
import lists.SelectionHelper;
import ui.ResourceHelper;

import java.util.HashSet;
import java.util.Iterator;

public final class HomeSlideAdapter extends BaseItemAdapter {
    /**
     * One options instance is shared by every slide request. PREFER_RGB_565 asks for 2 bytes per
     * pixel instead of the 4 used by ARGB_8888.
     */
    public static final RequestOptions GLIDE_OPTIONS;
    public final HashSet fragments = new HashSet();

    public HomeSlideAdapter(Fragment context) {
        super(context);
    }

    static {
        new HomeSlideAdapterCompanion(null);
        BaseRequestOptions options = ((RequestOptions) ((RequestOptions) ((RequestOptions) new RequestOptions().y(ResourceHelper.glideSetting)).format(DecodeFormat.PREFER_RGB_565)).b()).j();
        GLIDE_OPTIONS = (RequestOptions) options;
    }

    @Override // app.list.BaseItemAdapter
    public boolean isItemSelectable(ListItem item, int position) {
        HomeSlideItem slideItem = (HomeSlideItem) item;
        // Every entry in fragments must be a HomeSlideGridFragment, or the cast throws.
        Iterator it = this.fragments.iterator();
        while (it.hasNext()) {
            SlideClickListener listener = (SlideClickListener) it.next();
            HomeSlide homeSlide = (HomeSlide) slideItem.content;
            HomeSlideGridFragment fragment = (HomeSlideGridFragment) listener;
            SelectionHelper selectionHelper = fragment.selectionHelper;
            HomeSlideAdapter homeSlideAdapter = fragment.slideAdapter;
            selectionHelper.setItem(new HomeSlideItem(homeSlideAdapter, homeSlide));
            HomeContract homeCallbacks = fragment.homeController;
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
