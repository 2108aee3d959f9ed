/*
 * Click handler for the settings screen, one instance per button, with kind choosing the action.
 * Kinds 0, 4, 5 and any unlisted kind build a ConfirmDialog from string resources, set one of the
 * controller's listeners as its callback and show it under a SettingsDialogAction tag. Kind 1
 * restores contrast, luminosity and saturation from resource defaults; kind 2 writes fixed filter
 * values. Both then update the engine if it is enabled and call notifyChangedFrom. Kind 3 acts
 * only on a ready controller in a tablet layout.
 */
package app.home;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.AbstractDecoder;
import com.bumptech.glide.ResourceStrings;
import com.talrerel.osmose.android.activities.BaseActivity;
import com.talrerel.osmose.android.seguin.R;

import app.bootstrap.AppController;
import static app.bootstrap.AppController.ServiceLocator;
import app.dialogs.ConfirmDialog;
import app.dialogs.ConfirmDialogFactory;
import app.engine.EngineState;
import app.prefs.AppSettingsStore;
import app.dorraren.ControllerOperation;
import app.settings.ScreenSettings;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsClickListener implements View.OnClickListener {
    /**
     * 0 log out dialog, 1 image value reset, 2 filter reset, 3 tablet reset, 4 catalog update
     * dialog, 5 catalog change dialog, any other value download-all dialog.
     */
    public final int kind;
    public final SettingsController controller;

    public SettingsClickListener(SettingsController settingsController, int i) {
        this.kind = i;
        this.controller = settingsController;
    }

    public final void onClick(View view) {

        switch (this.kind) {
            case 0:
                SettingsController settingsController = this.controller;
                Intrinsics.checkNotNullParameter(settingsController, "this$0");
                // Passes true and the strings log_out, sentence_lost_data and log_out in that
                // order; kind 5 also passes true, while kind 4 and the default pass false.
                ConfirmDialog newInstanceWithDefaults = ConfirmDialogFactory.newInstanceWithDefaults(ConfirmDialog.FACTORY, true, ResourceStrings.getString(settingsController, R.string.log_out), ResourceStrings.getString(settingsController, R.string.sentence_lost_data), ResourceStrings.getString(settingsController, R.string.log_out), (String) null, 16, (Object) null);
                // The dialog's callback is logoutListener, which kind 5 also uses.
                newInstanceWithDefaults.callback = settingsController.logoutListener;
                FragmentActivity fragmentActivity = settingsController.activity;
                Intrinsics.checkNotNull(fragmentActivity);
                // Shown under the LOGOUT tag; kind 5 shows its dialog under the same tag.
                newInstanceWithDefaults.show(fragmentActivity.getSupportFragmentManager(), SettingsDialogAction.LOGOUT.tag(settingsController));
                return;
            case 1:
                SettingsController settingsController2 = this.controller;
                Intrinsics.checkNotNullParameter(settingsController2, "this$0");
                BaseActivity baseActivity = settingsController2.activity;
                Intrinsics.checkNotNull(baseActivity);
                // Each default comes from a fraction resource read through the activity; a null
                // activity throws at any of these checks.
                float access$getFloatResource = AbstractDecoder.getFloatResource(baseActivity, R.fraction.inn_contrast_default_value);
                BaseActivity baseActivity2 = settingsController2.activity;
                Intrinsics.checkNotNull(baseActivity2);
                float access$getFloatResource2 = AbstractDecoder.getFloatResource(baseActivity2, R.fraction.inn_luminosity_default_value);
                BaseActivity baseActivity3 = settingsController2.activity;
                Intrinsics.checkNotNull(baseActivity3);
                float access$getFloatResource3 = AbstractDecoder.getFloatResource(baseActivity3, R.fraction.inn_saturation_default_value);
                // The three defaults are stored as floats under CONTRAST_VALUE, LUMINOSITY_VALUE
                // and SATURATION_VALUE.
                AppSettingsStore appSettingsStore = AppSettingsStore.INSTANCE;
                BaseActivity baseActivity4 = settingsController2.activity;
                Intrinsics.checkNotNull(baseActivity4);
                appSettingsStore.putFloat(baseActivity4, "CONTRAST_VALUE", access$getFloatResource);
                BaseActivity baseActivity5 = settingsController2.activity;
                Intrinsics.checkNotNull(baseActivity5);
                appSettingsStore.putFloat(baseActivity5, "LUMINOSITY_VALUE", access$getFloatResource2);
                BaseActivity baseActivity6 = settingsController2.activity;
                Intrinsics.checkNotNull(baseActivity6);
                appSettingsStore.putFloat(baseActivity6, "SATURATION_VALUE", access$getFloatResource3);
                AppController.locator.getClass();
                // The router is refreshed, reloaded and applied, in that order, only when the
                // engine is enabled; the stored values are written either way.
                if (((EngineState) ServiceLocator.getRouter()).enabled) {
                    ((ControllerOperation) ServiceLocator.getRouter()).refresh();
                    ((ControllerOperation) ServiceLocator.getRouter()).reload();
                    ((ControllerOperation) ServiceLocator.getRouter()).apply();
                }
                // Called on every path through this branch, after the store writes and any engine
                // update.
                settingsController2.notifyChangedFrom();
                return;
            case 2:
                SettingsController settingsController3 = this.controller;
                Intrinsics.checkNotNullParameter(settingsController3, "this$0");
                ScreenSettings filterPreferences = ScreenSettings.INSTANCE;
                BaseActivity baseActivity8 = settingsController3.activity;
                Intrinsics.checkNotNull(baseActivity8);
                // Dereferences the preferences object, so a null INSTANCE fails before any write.
                filterPreferences.getClass();
                // FILTER_ORDER is written through AppSettingsStore directly, while the six filter
                // doubles go through ScreenSettings.setDouble, which takes the value before the
                // key.
                AppSettingsStore.putInt(baseActivity8, "FILTER_ORDER", 6);
                BaseActivity baseActivity9 = settingsController3.activity;
                Intrinsics.checkNotNull(baseActivity9);
                filterPreferences.setDouble(baseActivity9, 50.0, "ROTATION_FILTER_MINCUTOFF");
                BaseActivity baseActivity10 = settingsController3.activity;
                Intrinsics.checkNotNull(baseActivity10);
                filterPreferences.setDouble(baseActivity10, 0.01, "ROTATION_FILTER_BETA");
                BaseActivity baseActivity11 = settingsController3.activity;
                Intrinsics.checkNotNull(baseActivity11);
                filterPreferences.setDouble(baseActivity11, 1.5, "ROTATION_FILTER_DCUTOFF");
                BaseActivity baseActivity12 = settingsController3.activity;
                Intrinsics.checkNotNull(baseActivity12);
                // Translation gets the same min cutoff as rotation, 50.0, but a smaller beta,
                // 0.005 against 0.01, and a larger d cutoff, 7.0 against 1.5.
                filterPreferences.setDouble(baseActivity12, 50.0, "TRANSLATION_FILTER_MINCUTOFF");
                BaseActivity baseActivity13 = settingsController3.activity;
                Intrinsics.checkNotNull(baseActivity13);
                filterPreferences.setDouble(baseActivity13, 0.005, "TRANSLATION_FILTER_BETA");
                BaseActivity baseActivity14 = settingsController3.activity;
                Intrinsics.checkNotNull(baseActivity14);
                filterPreferences.setDouble(baseActivity14, 7.0, "TRANSLATION_FILTER_DCUTOFF");
                AppController.locator.getClass();
                // Only an enabled engine gets updateFilters; the stored values are written either
                // way.
                if (((EngineState) ServiceLocator.getRouter()).enabled) {
                    ((ControllerOperation) ServiceLocator.getRouter()).updateFilters();
                }
                // Called whether or not the engine was updated.
                settingsController3.notifyChangedFrom();
                return;
            case 3:
                SettingsController settingsController4 = this.controller;
                Intrinsics.checkNotNullParameter(settingsController4, "this$0");
                // A controller that is not ready ignores the click.
                if (settingsController4.ready) {
                    BaseActivity baseActivity7 = settingsController4.activity;
                    Intrinsics.checkNotNull(baseActivity7);
                    // A non-tablet layout also ignores the click.
                    if (baseActivity7.isTabletLayout()) {
                        // The call below receives the activity, its support fragment manager, a
                        // ResetConfirmListener bound to this controller, and false.
                        Context context = view.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "v.context");
                        FragmentActivity fragmentActivity2 = settingsController4.activity;
                        Intrinsics.checkNotNull(fragmentActivity2);
                        FragmentManager supportFragmentManager = fragmentActivity2.getSupportFragmentManager();
                        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "baseActivity.supportFragmentManager");
                        com.bumptech.glide.e.C0(fragmentActivity2, supportFragmentManager, new ResetConfirmListener(settingsController4), false);
                        return;
                    }
                    return;
                }
                return;
            case 4:
                SettingsController settingsController5 = this.controller;
                Intrinsics.checkNotNullParameter(settingsController5, "this$0");
                // Passes false and the strings update_catalog, sentence_update_data and
                // synchronize; updateListener is the callback and UPDATE the tag.
                ConfirmDialog newInstanceWithDefaults2 = ConfirmDialogFactory.newInstanceWithDefaults(ConfirmDialog.FACTORY, false, ResourceStrings.getString(settingsController5, R.string.update_catalog), ResourceStrings.getString(settingsController5, R.string.sentence_update_data), ResourceStrings.getString(settingsController5, R.string.synchronize), (String) null, 16, (Object) null);
                newInstanceWithDefaults2.callback = settingsController5.updateListener;
                FragmentActivity fragmentActivity3 = settingsController5.activity;
                Intrinsics.checkNotNull(fragmentActivity3);
                newInstanceWithDefaults2.show(fragmentActivity3.getSupportFragmentManager(), SettingsDialogAction.UPDATE.tag(settingsController5));
                return;
            case 5:
                SettingsController settingsController6 = this.controller;
                Intrinsics.checkNotNullParameter(settingsController6, "this$0");
                // Uses catalog_change strings but the LOGOUT tag and logoutListener, so it and
                // kind 0 share one dialog tag in the fragment manager.
                ConfirmDialog newInstanceWithDefaults3 = ConfirmDialogFactory.newInstanceWithDefaults(ConfirmDialog.FACTORY, true, ResourceStrings.getString(settingsController6, R.string.catalog_change), ResourceStrings.getString(settingsController6, R.string.sentence_lost_data), ResourceStrings.getString(settingsController6, R.string.catalog_change), (String) null, 16, (Object) null);
                newInstanceWithDefaults3.callback = settingsController6.logoutListener;
                FragmentActivity fragmentActivity4 = settingsController6.activity;
                Intrinsics.checkNotNull(fragmentActivity4);
                newInstanceWithDefaults3.show(fragmentActivity4.getSupportFragmentManager(), SettingsDialogAction.LOGOUT.tag(settingsController6));
                return;
            // Kind 6 and any other unlisted value show the download-all dialog, with
            // downloadAllListener as its callback.
            default:
                SettingsController settingsController7 = this.controller;
                Intrinsics.checkNotNullParameter(settingsController7, "this$0");
                ConfirmDialog newInstanceWithDefaults4 = ConfirmDialogFactory.newInstanceWithDefaults(ConfirmDialog.FACTORY, false, ResourceStrings.getString(settingsController7, R.string.download_all), ResourceStrings.getString(settingsController7, R.string.sentence_tips_offline_mode), ResourceStrings.getString(settingsController7, R.string.download), (String) null, 16, (Object) null);
                newInstanceWithDefaults4.callback = settingsController7.downloadAllListener;
                FragmentActivity fragmentActivity5 = settingsController7.activity;
                Intrinsics.checkNotNull(fragmentActivity5);
                newInstanceWithDefaults4.show(fragmentActivity5.getSupportFragmentManager(), SettingsDialogAction.DOWNLOAD_ALL.tag(settingsController7));
                return;
        }
    }
}
