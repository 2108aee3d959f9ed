/*
 * One spinner selection listener serves four behaviours chosen by kind, with data holding either a
 * SettingsController or a preference key. Kind 0 parses the selected item's text as an int, stores
 * it under FILTER_ORDER and refreshes the settings screen. Kinds 1 and 2 save the selected
 * position as the dimension or the overlay screenshot mode. Any other kind stores the position
 * under the key held in data. Clearing the selection does nothing beyond the null check.
 */
package app.home;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import app.prefs.AppSettingsStore;
import app.settings.PreferenceStoreHolder;
import app.settings.ScreenSettings;
import com.talrerel.osmose.android.activities.BaseActivity;
import screenshot.DimensionScreenshotConfig;
import screenshot.OverlayScreenshotConfig;
import screenshot.ScreenshotConfig;

public final class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final Object data;
    /**
     * Selects the branch in both callbacks; kinds 0 to 2 need a SettingsController in data, and
     * any other kind needs a String key, or the cast throws.
     */
    public final int kind;

    public SpinnerItemSelectedListener(int kind, Object data) {
        this.kind = kind;
        this.data = data;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        switch (this.kind) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapterView, "parent");
                // The item text must be a decimal integer, so "3" stores 3, while text such as
                // "abc" makes parseInt throw NumberFormatException.
                int parseInt = Integer.parseInt(adapterView.getItemAtPosition(position).toString());
                ScreenSettings screenSettings = ScreenSettings.INSTANCE;
                // The view may be null; the spinner gives the same context.
                Context context = adapterView.getContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "parent.context");
                screenSettings.getClass();
                AppSettingsStore.putInt(context, "FILTER_ORDER", parseInt);
                ((SettingsController) this.data).refreshAfterUnlock();
                return;
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapterView, "parent");
                ScreenshotConfig dimensionConfig = DimensionScreenshotConfig.instance;
                BaseActivity dimensionActivity = ((SettingsController) this.data).activity;
                kotlin.jvm.internal.Intrinsics.checkNotNull(dimensionActivity);
                // Stores the raw position rather than the item text, so the mode follows the
                // spinner's order of entries; position 0 saves mode 0.
                dimensionConfig.saveMode(dimensionActivity, position);
                return;
            case 2:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapterView, "parent");
                ScreenshotConfig overlayConfig = OverlayScreenshotConfig.instance;
                BaseActivity overlayActivity = ((SettingsController) this.data).activity;
                kotlin.jvm.internal.Intrinsics.checkNotNull(overlayActivity);
                overlayConfig.saveMode(overlayActivity, position);
                return;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapterView, "parent");
                AppSettingsStore settingsStore = AppSettingsStore.instance;
                Context viewContext = adapterView.getContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewContext, "parent.context");
                // Because the key comes from data, one listener class can write any integer
                // setting; for example, position 2 stores 2 under that key.
                AppSettingsStore.putInt(viewContext, (String) this.data, position);
                return;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
        switch (this.kind) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapterView, "parent");
                return;
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapterView, "parent");
                return;
            case 2:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapterView, "parent");
                return;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapterView, "parent");
                return;
        }
    }
}
