/*
 * Keeps a table of locked Glide request options, one per PhotoStyle, built once when the class
 * loads. Its adapter handles a tap on a CatalogAccessItem by passing the item's content to every
 * registered callback and then refusing the selection. CatalogAccessItem reads the table when it
 * binds a photo.
 */
package com.talrerel.osmose.android.adapters;

import com.talrerel.osmose.android.activities.splashscreen.SplashScreenActivity;
import com.bumptech.glide.request.RequestOptions;
import kotlin.jvm.functions.Function1;
import listitems.ListItem;
import app.list.BaseItemAdapter;
import y5.PhotoStyle;
import ui.GlideHelper;
import ui.ResourceHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;

public final class CatalogAccessAdapter extends BaseItemAdapter {
    /**
     * Has one entry for every PhotoStyle value, and lock() makes each entry immutable in Glide, so
     * a later change to a shared entry throws instead of altering every item that uses it.
     */
    public static final HashMap GLIDE_OPTIONS;
    /**
     * Keeps insertion order and holds no duplicates, so each callback runs once per tap, in the
     * order it was registered.
     */
    public final LinkedHashSet listeners = new LinkedHashSet();

    public CatalogAccessAdapter(SplashScreenActivity splashScreenActivity) {
        super(splashScreenActivity);
    }

    static {
        GLIDE_OPTIONS = new HashMap();
        for (PhotoStyle photoStyle : PhotoStyle.values()) {
            GLIDE_OPTIONS.put(photoStyle, GlideHelper.optionsFor(photoStyle).sizeMultiplier(ResourceHelper.glideSetting).applyDefaults().lock());
        }
    }

    @Override // app.list.BaseItemAdapter
    public boolean isItemSelectable(ListItem item, int position) {
        // Every item in this adapter must be a CatalogAccessItem, or this cast throws
        // ClassCastException.
        CatalogAccessItem accessItem = (CatalogAccessItem) item;
        LinkedHashSet linkedHashSet = this.listeners;
        Iterator it = linkedHashSet.iterator();
        while (it.hasNext()) {
            ((Function1) it.next()).invoke(accessItem.content);
        }
        // Returns false whatever the callbacks do, so the item is always reported as not
        // selectable.
        return false;
    }

    public static final HashMap getGlideOptions() {
        return GLIDE_OPTIONS;
    }
}
