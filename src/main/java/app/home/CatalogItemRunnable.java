/*
 * Opens the catalog for one CatalogItem on the UI thread. CatalogItemConsumer posts it with kind 0
 * and CatalogItemSecondConsumer with kind 1. The run method switches on kind, but case 0 and the
 * default branch take the same steps: check the captured controller and item, take the
 * controller's activity, and pass it with the item to CatalogActivity.companion.startCatalog.
 */
package app.home;

import com.talrerel.osmose.android.activities.BaseActivity;
import com.talrerel.osmose.android.activities.CatalogActivity;
import com.talrerel.osmose.android.runtimeObjects.navigation.catalog.CatalogItem;

import app.navigation.CatalogNavigator;
import kotlin.jvm.internal.Intrinsics;

public final class CatalogItemRunnable implements Runnable {
    /**
     * Selects the switch branch in run: 0 goes to case 0, any other value to the default branch.
     */
    public final int kind;
    public final HomeController controller;
    public final CatalogItem catalogItem;

    public CatalogItemRunnable(HomeController homeController, CatalogItem catalogItem2, int i) {
        this.kind = i;
        this.controller = homeController;
        this.catalogItem = catalogItem2;
    }

    public final void run() {
        switch (this.kind) {
            case 0:
                HomeController homeController = this.controller;
                CatalogItem catalogItem2 = this.catalogItem;
                Intrinsics.checkNotNullParameter(homeController, "this$0");
                Intrinsics.checkNotNullParameter(catalogItem2, "$catalogItem");
                CatalogNavigator catalogNavigator = CatalogActivity.companion;
                // Read when run executes, not when the runnable was built, so the activity the
                // controller holds at that moment is used; null throws.
                BaseActivity baseActivity = homeController.activity;
                Intrinsics.checkNotNull(baseActivity);
                catalogNavigator.startCatalog(baseActivity, catalogItem2);
                return;
            // Reached for kind 1 and any value other than 0.
            default:
                HomeController homeController2 = this.controller;
                CatalogItem catalogItem3 = this.catalogItem;
                Intrinsics.checkNotNullParameter(homeController2, "this$0");
                Intrinsics.checkNotNullParameter(catalogItem3, "$catalogItem");
                CatalogNavigator catalogNavigator2 = CatalogActivity.companion;
                BaseActivity baseActivity2 = homeController2.activity;
                Intrinsics.checkNotNull(baseActivity2);
                catalogNavigator2.startCatalog(baseActivity2, catalogItem3);
                return;
        }
    }
}
