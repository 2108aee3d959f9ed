package com.google.android.material.snackbar;

import android.view.View;

import app.home.SettingsController;
import app.navigation.OpenCatalogAction;
import app.prefs.AppSettingsStore;
import com.talrerel.osmose.android.activities.BaseActivity;
import com.talrerel.osmose.android.activities.VideoActivity;
import com.talrerel.osmose.android.activities.fragments.BookmarksFragment;
import com.talrerel.osmose.core.model.application.Model;
import com.talrerel.osmose.core.model.objects.server.Catalog;

import java.util.List;

/**
 * A click of a button of the app's screens, chosen by its kind, on the two values it was given.
 * Kind 1 (catalogues, settings screen): the price settings of each catalogue go back to their
 * defaults (price display, default currency, price coefficient), and the settings are shown again.
 * Kind 2 (settings screen, video address): the introducing video plays again.
 * Kind 3 (bookmarks screen, its views): the catalogue opens (the button of an empty bookmarks
 * list).
 * Kind 6 (AR tutorial views, activity): the AR marker's address is sent by mail (the marker's
 * actions menu).
 */
public final class a_2 implements View.OnClickListener {
    public final int kind;
    public final Object b;
    public final Object c;

    public a_2(int kind, Object b, Object c) {
        this.kind = kind;
        this.b = b;
        this.c = c;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1: {
                SettingsController controller = (SettingsController) c;
                BaseActivity activity = controller.activity;
                if (activity == null) {
                    return;
                }
                for (Object item : (List<?>) b) {
                    Catalog catalog = (Catalog) item;
                    AppSettingsStore.clear(activity, AppSettingsStore.catalogKey(catalog, "CATALOG_PRICE_DISPLAY"));
                    AppSettingsStore.clear(activity, AppSettingsStore.catalogSettingKey(catalog, "CATALOG_DEFAULT_CURRENCY"));
                    AppSettingsStore.clear(activity, AppSettingsStore.catalogKey(catalog, "CATALOG_PRICE_COEFFICIENT"));
                }
                Model.instance().clearCache();
                controller.notifyChangedFrom();
                return;
            }
            case 2: {
                SettingsController controller = (SettingsController) b;
                BaseActivity activity = controller.activity;
                if (activity != null) {
                    VideoActivity.Companion.start(activity, (String) c);
                }
                return;
            }
            case 3: {
                BookmarksFragment fragment = (BookmarksFragment) b;
                new OpenCatalogAction((BaseActivity) fragment.requireActivity()).invoke();
                return;
            }
            case 6: {
                String markerUrl = app.catalog2.ConfigurationSnapshot.Companion.instance().current().markerUrl;
                if (markerUrl == null) {
                    return;
                }
                android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_SENDTO, android.net.Uri.parse("mailto:"));
                intent.putExtra(android.content.Intent.EXTRA_TEXT, markerUrl);
                ((android.app.Activity) c).startActivity(android.content.Intent.createChooser(intent, null));
                return;
            }
            default:
                throw new IllegalStateException("Unknown click kind " + kind);
        }
    }
}
