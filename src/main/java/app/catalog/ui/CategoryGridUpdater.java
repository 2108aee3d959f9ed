/*
 * Runs when category loading completes. It finishes the item list, chooses the adapter's photo
 * mode, posts the list to the grid adapter and hides the loading view. A non-empty list first
 * gains extra items made with a boolean flag and a pixel height: one using the toolbar height in
 * fullscreen mode, then one using the navigation buttons height. Photos are shown when the
 * resource flag allows them and either a collected category had a photo or the random category
 * names are not empty.
 */
package app.catalog.ui;

import android.content.res.Resources;

import com.talrerel.osmose.android.activities.BaseActivity;
import com.talrerel.osmose.android.activities.fragments.catalog.CatalogCategoryGridFragment;
import com.talrerel.osmose.android.adapters.CategoryGridAdapter;
import com.talrerel.osmose.android.adapters.CategoryItemStyle;
import app.catalog.CatalogDisplayMode;
import app.catalog.Startable;
import app.home.CatalogFragmentState;
import app.list.BaseItemAdapter;
import com.talrerel.osmose.android.seguin.R;
import showcase.ViewHelper;

import java.util.HashSet;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryGridUpdater implements io.reactivex.rxjava3.functions.Action {
    public final List categories;
    public final CatalogCategoryGridFragment fragment;
    public final CatalogRecyclerHolder rootView;
    public final HashSet hasPhotos;

    public CategoryGridUpdater(
        List categories,
        CatalogCategoryGridFragment catalogCategoryGridFragment,
        CatalogRecyclerHolder catalogRecyclerHolder,
        HashSet hashSet
    ) {
        this.categories = categories;
        this.fragment = catalogCategoryGridFragment;
        this.rootView = catalogRecyclerHolder;
        this.hasPhotos = hashSet;
    }

    @Override
    public final void run() {
        List categories = this.categories;
        Intrinsics.checkNotNullParameter(categories, "$categories");
        CatalogCategoryGridFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        CatalogRecyclerHolder rootView = this.rootView;
        Intrinsics.checkNotNullParameter(rootView, "$this_withView");
        Resources resources = rootView.getResources();
        // An empty list gets no extra items, so an empty list is posted and the loading view is
        // still hidden.
        if (!categories.isEmpty()) {
            Startable controller = CatalogCategoryGridFragment.getController(fragment);
            Intrinsics.checkNotNull(controller);
            // The toolbar-height item is added only in fullscreen and before the
            // navigation-buttons item, so it sits ahead of it at the end of the list.
            if (((CatalogFragmentState) controller).getDisplayMode() == CatalogDisplayMode.FULLSCREEN) {
                CategoryGridAdapter categoryGridAdapter = CatalogCategoryGridFragment.getAdapter(fragment);
                Intrinsics.checkNotNull(categoryGridAdapter);
                // The activity controller is cast to BaseActivity to read its toolbar height,
                // which assumes the fragment's host is one.
                categories.add(new CategoryGridAdapter.CategoryItem(categoryGridAdapter, false, ((BaseActivity) CatalogCategoryGridFragment.getActivityController(fragment)).getToolbarHeight(), categoryGridAdapter.compactLayout));
            }
            CategoryGridAdapter categoryGridAdapter2 = CatalogCategoryGridFragment.getAdapter(fragment);
            Intrinsics.checkNotNull(categoryGridAdapter2);
            categories.add(new CategoryGridAdapter.CategoryItem(categoryGridAdapter2, true, resources.getDimensionPixelOffset(R.dimen.navigation_buttons_height), categoryGridAdapter2.compactLayout));
        }
        // Starts from the resource flag; the checks below can only turn it off, never on.
        boolean displayPhotos = resources.getBoolean(R.bool.display_category_photos);
        if (displayPhotos) {
            HashSet hashSet = this.hasPhotos;
            Intrinsics.checkNotNullExpressionValue(hashSet, "hasPhotos");
            // Photos are hidden only when neither source reports any
            if (hashSet.isEmpty()) {
                // Example: with no photo flagged and an empty list of random names, photos are
                // turned off; one flagged photo or one random name keeps them on.
                List randomCategoryNames = CatalogCategoryGridFragment.getRandomCategoryNames();
                Intrinsics.checkNotNull(randomCategoryNames);
                if (randomCategoryNames.isEmpty()) {
                    displayPhotos = false;
                }
            }
        }
        CategoryGridAdapter categoryGridAdapter3 = CatalogCategoryGridFragment.getAdapter(fragment);
        Intrinsics.checkNotNull(categoryGridAdapter3);
        // The photo mode is assigned before the list is posted to the adapter.
        if (displayPhotos) {
            categoryGridAdapter3.photoMode = categoryGridAdapter3.defaultPhotoMode;
        } else {
            categoryGridAdapter3.photoMode = CategoryItemStyle.NO_PHOTO;
        }
        BaseItemAdapter baseItemAdapter = CatalogCategoryGridFragment.getAdapter(fragment);
        Intrinsics.checkNotNull(baseItemAdapter);
        baseItemAdapter.postItems(categories);
        ViewHelper viewHelper = rootView.loadingHolder;
        // An unset loading view throws here instead of being skipped, so the loading view is never
        // left silently shown.
        if (viewHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadingView");
            throw null;
        }
        viewHelper.hide();
    }
}
