package kotlin.jvm.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.talrerel.osmose.android.seguin.R;

/**
 * Display-name, colon and store-share helpers of the app's screens.
 */
public final class k_2 {
    /**
     * The colon text of the current language (with its leading space in French), set when the
     * language changes.
     */
    public static String d = "";

    private k_2() {
    }

    /**
     * The name to show for an item that has a full name and maybe a short one: on phones the short
     * name when there is one, on tablets (and without a short name) the full name.
     */
    public static String X(Context context, String name, String shortName) {
        if (shortName == null || shortName.trim().isEmpty()) {
            return name;
        }
        return context.getResources().getBoolean(R.bool.is_tablet) ? name : shortName;
    }

    /**
     * A text of the catalogue's data (a reference, a list of references or categories, a
     * configuration choice) as the cache stores it: without its surrounding spaces; null stays null.
     */
    public static String m(String value) {
        return value == null ? null : value.trim();
    }

    /**
     * Offers the app's store page to the apps that share text (the drawer's store-share entry).
     */
    public static void D(Activity activity) {
        Intent share = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(share, activity.getString(R.string.share)));
    }
}
