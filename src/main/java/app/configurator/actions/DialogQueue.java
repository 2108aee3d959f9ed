/*
 * Tracks which configurator dialogs are open and how many requests each one has. The dialogs set
 * holds the open types and dialogCounts holds the number of outstanding requests per type.
 * registerDialog and releaseDialog move those counts and report the first and the last request.
 * dismiss and dismissOthers drop a type from both structures after telling the app implementation.
 * Requests and shows run through the inherited execute method inside the lock; while ready is
 * false, requestDialog and dismissOthers only set deferred. onModeChanged, showModeDialog and
 * showLoadingDialog choose which DialogType to request.
 */
package app.configurator.actions;

import app.bootstrap.AppController;
import com.talrerel.osmose.core.controller.controllers.configurator.managers.Dialogs.DialogType;
import static app.bootstrap.AppController.ServiceLocator;
import app.rating.UserEngagementType;
import com.talrerel.osmose.core.model.enums.enums_3d.Mode3d;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import z5.ActionTask;
import kotlin.jvm.internal.Intrinsics;
import o.ControllerRegistry;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

public final class DialogQueue extends ControllerRegistry {
    /**
     * Enum values are ordered by declaration order in this skip-list set, and its iterators stay
     * valid while other threads add or remove entries.
     */
    public final ConcurrentSkipListSet dialogs = new ConcurrentSkipListSet();
    // Number of pending requests per dialog type
    public final ConcurrentHashMap dialogCounts = new ConcurrentHashMap();
    /**
     * While false, requestDialog and dismissOthers do nothing but set deferred.
     */
    public boolean ready = false;
    /**
     * Records that a request or a dismissOthers call was skipped because ready was false.
     */
    public boolean deferred = false;
    /**
     * Turned off for good once LOADING_WITH_AR_HELP is dismissed; after that, onModeChanged asks
     * only for the plain LOADING dialog.
     */
    public boolean arHelpAllowed = true;
    /**
     * Shared by requestDialog, showDialogWithCallback and dismissOthers, so their changes to the
     * dialog state never interleave.
     */
    public final Object lock = new Object();

    public DialogQueue() {
        super(1);
    }

    public final boolean hasDialogs() {
        return !this.dialogs.isEmpty();
    }

    /** The toolbox shown over the configurator (see ToolboxPresenter.toolbox()). */
    public final app.configurator2.ToolboxType getToolboxType() {
        // Falls back to the router from the service locator when no owner is set.
        app.dorraren.ControllerOperation controller = owner != null ? owner : ServiceLocator.getRouter();
        return controller.toolbox.toolbox();
    }

    /** Whether a dialog is open or asked for. */
    public final boolean getVisible() {
        return hasDialogs();
    }

    public final void requestDialog(DialogType dialogType) {
        Intrinsics.checkNotNullParameter(dialogType, "dialogType");
        if (this.ready) {
            synchronized (this.lock) {
                // The result of execute is cast to Unit and discarded; only its side effects
                // matter.
                Unit result = (Unit) this.execute(new ApplyPendingRemoval(this, dialogType));
            }
        } else {
            this.deferred = true;
        }

    }

    /**
     * Requests every tracked dialog again; while ready is false, each call only sets deferred. The
     * iterator is weakly consistent, so dialogs added or removed during the loop may or may not be
     * visited.
     */
    public final void replayDialogs() {
        ConcurrentSkipListSet dialogs = this.dialogs;
        Iterator iterator = dialogs.iterator();

        while (iterator.hasNext()) {
            Object next = iterator.next();
            Intrinsics.checkNotNullExpressionValue(next, "dialog");
            DialogType dialog = (DialogType) next;
            this.requestDialog(dialog);
        }

    }

    /**
     * Unlike requestDialog, this ignores ready and always runs execute under the lock.
     */
    public final void showDialogWithCallback(DialogType dialogType, ActionTask task) {
        synchronized (this.lock) {
            Unit result = (Unit) this.execute(new ApplyPendingAddition(this, dialogType,
                    task));
        }

    }

    public final void onModeChanged(Mode3d newMode, androidx.core.view.inputmethod.b_2 callback) {
        Intrinsics.checkNotNullParameter(newMode, "newMode");
        // With AR help still allowed and a camera mode, for example, the AR-help loading dialog is
        // shown with no task. In every other case the plain LOADING dialog is shown, with a task
        // built from this queue and the callback.
        if (this.arHelpAllowed && newMode.useCamera()) {
            this.showDialogWithCallback(DialogType.LOADING_WITH_AR_HELP, (ActionTask) null);
        } else {
            this.showDialogWithCallback(DialogType.LOADING, (ActionTask) (new com.google.android.datatransport.runtime.scheduling.jobscheduling.f_2(19, this, callback)));
        }

    }

    public final void showModeDialog(UserEngagementType mode) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        DialogType dialogType;
        // Only APP_RATING and STORE_FEEDBACK map to a dialog; any other value throws
        // NoWhenBranchMatchedException, and a null mode fails the check above.
        switch (mode) {
            case APP_RATING:
                dialogType = DialogType.RATING;
                break;
            case STORE_FEEDBACK:
                dialogType = DialogType.STORE_FEEDBACK;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        this.showDialogWithCallback(dialogType, (ActionTask) null);
    }

    public final void showLoadingDialog() {
        // When the AR-help loading dialog is tracked, it is requested only if the app
        // implementation allows hiding AR help, and otherwise nothing happens; the plain LOADING
        // dialog is requested only when the AR-help one is absent.
        if (this.dialogs.contains(DialogType.LOADING_WITH_AR_HELP)) {
            AppController.locator.getClass();
            if (ServiceLocator.getAppImplementation().canHideArHelp()) {
                this.requestDialog(DialogType.LOADING_WITH_AR_HELP);
            }
        } else {
            this.requestDialog(DialogType.LOADING);
        }

    }

    // Decrements the pending count and tells whether this was the last request.
    public final boolean releaseDialog(DialogType dialogType) {
        ConcurrentHashMap counts = this.dialogCounts;
        Object stored = counts.get(dialogType);
        // A type that was never registered reads as a count of zero.
        if (stored == null) {
            stored = 0;
        }

        Integer count = (Integer) stored;
        boolean wasLast;
        // For example, a count of 3 returns false and stores 2, while a count of 1 returns true
        // and removes the key. A missing key also returns true, and its computed -1 leads only to
        // a removal that does nothing.
        if (count <= 1) {
            wasLast = true;
        } else {
            wasLast = false;
        }

        count = count - 1;
        // Keys are removed instead of being kept at zero or below, so a present key always means
        // at least one pending request.
        if (count > 0) {
            counts.put(dialogType, count);
        } else {
            counts.remove(dialogType);
        }

        return wasLast;
    }

    /** Counts one more request for the dialog; true when it is the first one. */
    public final boolean registerDialog(DialogType dialogType) {
        return access$registerDialog(this, dialogType);
    }

    /** Releases one request for the dialog; true when it was the last one. */
    public final boolean tryReleaseDialog(DialogType dialogType) {
        return access$releaseDialog(this, dialogType);
    }

    /** Closes the dialog, whatever the number of its requests. */
    public final void dismiss(DialogType dialogType) {
        access$dismiss(this, dialogType);
    }

    /** Releases one request of every dialog but kept, closing those whose last request it was. */
    public final void dismissOthers(DialogType kept) {
        access$dismissOthers(this, kept);
    }

    /** Whether the parts of the current load are loaded. */
    public final boolean readBooleanFlag() {
        return access$readBooleanFlag(this);
    }

    public static final ConcurrentSkipListSet access$getDialogs$p(DialogQueue queue) {
        return queue.dialogs;
    }

    public static final boolean access$releaseDialog(DialogQueue queue, DialogType dialogType) {
        return queue.releaseDialog(dialogType);
    }

    public static final void access$dismiss(DialogQueue queue, DialogType dialogType) {
        // Throws NullPointerException when queue is null.
        queue.getClass();
        if (dialogType == DialogType.LOADING_WITH_AR_HELP) {
            queue.arHelpAllowed = false;
        }

        AppController.locator.getClass();
        // The app implementation is told about the dialog before its records are dropped.
        ServiceLocator.getAppImplementation().selectProduct(dialogType);
        // Both the count and the set entry go at once, so a single dismiss closes the dialog
        // however many requests were counted.
        queue.dialogCounts.remove(dialogType);
        queue.dialogs.remove(dialogType);
    }

    // Increments the pending count and tells whether this is the first request.
    public static final boolean access$registerDialog(DialogQueue queue, DialogType dialogType) {
        ConcurrentHashMap counts = queue.dialogCounts;
        Object stored = counts.get(dialogType);
        if (stored == null) {
            stored = 0;
        }

        Integer count = (Integer) stored;
        boolean isFirst;
        // For example, a missing key reads as 0, returns true and stores 1; the next call returns
        // false and stores 2.
        if (count == 0) {
            isFirst = true;
        } else {
            isFirst = false;
        }

        counts.put(dialogType, count + 1);
        return isFirst;
    }

    public static final void access$dismissOthers(DialogQueue queue, DialogType kept) {
        if (queue.ready) {
            synchronized (queue.lock) {
                // The set can be changed during its own iteration without a
                // ConcurrentModificationException, so dialogs are removed inside the loop.
                Iterator iterator = ((Iterable) queue.dialogs).iterator();

                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    DialogType dialog = (DialogType) next;
                    if (dialog != kept) {
                        Intrinsics.checkNotNullExpressionValue(dialog, "dialog");
                        // Only dialogs whose last request this was get closed. For example, with
                        // RATING counted once and STORE_FEEDBACK counted twice and LOADING kept,
                        // RATING is closed and STORE_FEEDBACK drops to one request and stays open.
                        if (queue.releaseDialog(dialog)) {
                            if (dialog == DialogType.LOADING_WITH_AR_HELP) {
                                queue.arHelpAllowed = false;
                            }

                            AppController.locator.getClass();
                            ServiceLocator.getAppImplementation().selectProduct(dialog);
                            queue.dialogCounts.remove(dialog);
                            queue.dialogs.remove(dialog);
                        }
                    }
                }
            }
        } else {
            queue.deferred = true;
        }

    }

    public static final boolean access$readBooleanFlag(DialogQueue queue) {
        Boolean flag = (Boolean) queue.execute(IsPartsLoaded.INSTANCE);
        // A null result from execute counts as not loaded.
        return flag != null ? flag : false;
    }
}
