/*
 * Resolves default-argument flags, then posts a DisplayMessageTask to the activity's UI thread.
 */
package app.ui2;

import app.navigation.DisplayMessageTask;

import com.talrerel.osmose.android.activities.BaseActivity;

public abstract class MessageHelper {
    // The bits of mask tell which arguments take their default values.
    public static void displayMessage(
        TitledView titledView, String message, int durationMs, String tag,
        kotlin.jvm.functions.Function0 onDismiss, boolean displayRegardlessOfOrientation, int mask, Object superCall
    ) {
        // Any non-null superCall throws, so callers must pass null.
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: displayMessage");
        }
        // Each set bit replaces its argument with a default. For example, mask 6 (bits 2 and 4)
        // makes durationMs 0 and tag null, and keeps onDismiss and the orientation flag.
        durationMs = (mask & 2) != 0 ? 0 : durationMs;
        tag = (mask & 4) != 0 ? null : tag;
        onDismiss = (mask & 8) != 0 ? null : onDismiss;
        displayRegardlessOfOrientation = (mask & 0x10) != 0 ? false : displayRegardlessOfOrientation;

        // titledView must also be a BaseActivity. Otherwise this throws ClassCastException.
        BaseActivity baseActivity = ((BaseActivity) titledView);
        // runOnUiThread runs the task right away on the UI thread, or queues it from any other
        // thread.
        baseActivity.runOnUiThread(new DisplayMessageTask(baseActivity, message, durationMs, tag, onDismiss, displayRegardlessOfOrientation));
    }
}
