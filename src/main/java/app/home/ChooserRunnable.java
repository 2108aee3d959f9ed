/*
 * Runs one of four actions on a ChooserController, chosen by kind. Kinds 0 and 2 enqueue a title
 * or a guidance text binder on the current Chooser_Container's view actions, kind 1 refreshes the
 * items, and any other kind calls ChooserController.postUpdate. Kinds 0 and 2 act only while the
 * controller is active and has a current category; otherwise they return without doing anything.
 */
package app.home;

import com.talrerel.osmose.android.activities.fragments.visualization.choosers.Chooser_Container;

import app.chooser.GuidanceTextBinder;
import app.chooser.TitleTextBinder;
import app.ui.ChooserHost;
import kotlin.jvm.internal.Intrinsics;

public final class ChooserRunnable implements Runnable {
    /**
     * 0 queues the title binder, 1 refreshes, 2 queues the guidance binder, any other value posts
     * an update.
     */
    public final int kind;
    public final ChooserController controller;

    public ChooserRunnable(ChooserController chooserController, int i) {
        this.kind = i;
        this.controller = chooserController;
    }

    public final void run() {
        switch (this.kind) {
            case 0:
                ChooserController chooserController = this.controller;
                Intrinsics.checkNotNullParameter(chooserController, "this$0");
                // An inactive controller skips the binder, so nothing is queued against its views.
                if (chooserController.active) {
                    ChooserHost chooserHost = chooserController.listeners3.currentCategory;
                    if (chooserHost != null) {
                        // The category host is cast to Chooser_Container; a host of another type
                        // throws ClassCastException.
                        Chooser_Container chooser_Container = (Chooser_Container) chooserHost;
                        // The binder is enqueued rather than applied, so it runs when the
                        // container's view action queue processes it.
                        chooser_Container.getViewActions().enqueue(new TitleTextBinder(chooser_Container));
                        return;
                    }
                    return;
                }
                return;
            case 1:
                ChooserController chooserController2 = this.controller;
                Intrinsics.checkNotNullParameter(chooserController2, "this$0");
                // Refreshes without checking active, unlike kinds 0 and 2.
                chooserController2.refreshItems();
                return;
            case 2:
                ChooserController chooserController3 = this.controller;
                Intrinsics.checkNotNullParameter(chooserController3, "this$0");
                if (chooserController3.active) {
                    ChooserHost chooserHost2 = chooserController3.listeners3.currentCategory;
                    if (chooserHost2 != null) {
                        Chooser_Container chooser_Container2 = (Chooser_Container) chooserHost2;
                        chooser_Container2.getViewActions().enqueue(new GuidanceTextBinder(chooser_Container2));
                        return;
                    }
                    return;
                }
                return;
            // Reached for kind 3 and any other value not listed above.
            default:
                ChooserController chooserController4 = this.controller;
                Intrinsics.checkNotNullParameter(chooserController4, "this$0");
                ChooserController.postUpdate(chooserController4);
                return;
        }
    }
}
