/*
 * Receives a CatalogItem from an Rx stream and posts it to the UI thread, where
 * CatalogItemRunnable with kind 0 opens the catalog for it on the HomeController's activity.
 */
package app.home;

import android.app.Activity;

import com.talrerel.osmose.android.runtimeObjects.navigation.catalog.CatalogItem;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class CatalogItemConsumer implements Consumer {
    public final HomeController controller;

    public CatalogItemConsumer(HomeController homeController) {
        this.controller = homeController;
    }

    public void accept(Object obj) {
        CatalogItem catalogItem = (CatalogItem) obj;
        Intrinsics.checkNotNullParameter(catalogItem, "catalogItem");
        HomeController homeController = this.controller;
        Activity activity = homeController.activity;
        Intrinsics.checkNotNull(activity);
        // Posting to the UI thread lets this consumer run on any scheduler; the runnable reads the
        // activity again when it runs.
        activity.runOnUiThread(new CatalogItemRunnable(homeController, catalogItem, 0));
    }
}
