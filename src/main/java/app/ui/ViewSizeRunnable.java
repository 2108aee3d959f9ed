/*
 * Works on the view's existing layout params object, writing either its height or its width, and
 * runs the callback last so it sees the new values.
 */
package app.ui;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

// Applies the final visibility and size of an animated view, then notifies the callback.
public final class ViewSizeRunnable implements Runnable {
    /**
     * Zero or negative applies the stored visibility; a positive value leaves visibility
     * unchanged.
     */
    public final int visibilityFlag;
    public final View view;
    public final int visibility;
    public final int dimension;
    public final int size;
    public final Function0 onDone;

    public ViewSizeRunnable(int visibilityFlag, View view, int visibility, int dimension, int size, Function0 onDone) {
        this.visibilityFlag = visibilityFlag;
        this.view = view;
        this.visibility = visibility;
        this.dimension = dimension;
        this.size = size;
        this.onDone = onDone;
    }

    @Override
    public final void run() {
        View view = this.view;
        Intrinsics.checkNotNullParameter(view, "$view");
        if (this.visibilityFlag <= 0) {
            view.setVisibility(this.visibility);
        }
        // 0 resizes the height, any other value the width.
        if (this.dimension == 0) {
            // Writes the field in place, so the view must already have layout params when this
            // runs.
            view.getLayoutParams().height = this.size;
        } else {
            view.getLayoutParams().width = this.size;
        }
        Function0 callback = this.onDone;
        // A null callback is allowed and simply skipped.
        if (callback != null) {
            callback.invoke();
        }
    }
}
