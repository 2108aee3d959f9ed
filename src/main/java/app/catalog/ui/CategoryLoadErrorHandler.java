/*
 * Handles a failed category load by recording a load error on the grid fragment, showing the error
 * state and logging the throwable with its message under a fixed tag.
 */
package app.catalog.ui;

import android.util.Log;

import com.talrerel.osmose.android.activities.fragments.catalog.CatalogCategoryGridFragment;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryLoadErrorHandler implements io.reactivex.rxjava3.functions.Consumer {
    public final CatalogCategoryGridFragment fragment;

    public CategoryLoadErrorHandler(CatalogCategoryGridFragment catalogCategoryGridFragment) {
        this.fragment = catalogCategoryGridFragment;
    }

    @Override
    public void accept(Object o) {
        Throwable th = (Throwable) o;
        Intrinsics.checkNotNullParameter(th, "e");
        CatalogCategoryGridFragment fragment = this.fragment;
        // The error flag is set before showLoadError is called, so the error is already recorded
        // when that call runs.
        CatalogCategoryGridFragment.setHasLoadError(fragment, true);
        CatalogCategoryGridFragment.showLoadError(fragment);
        Log.e("CategoryListFragment", th.getLocalizedMessage(), th);
    }
}
