/*
 * Applies a finished chooser search to the controller's chooser data, then refreshes the screen.
 * The section label becomes the data's name and a ChooserRunnable is posted to the UI thread. The
 * result's lists are then stored in one of two layouts, chosen by canSearch. After that the
 * current category view is told about the section, items reload when the controller is ready and
 * expanded, and the callback runs last.
 */
package app.home;

import android.app.Activity;

import app.functions.Callback;
import app.dorraren.SearchState;
import app.dorraren.ShadeSelection;
import io.reactivex.rxjava3.functions.Consumer;
import app.search.ChooserView;
import app.search.ShadeConfigurationState;
import com.talrerel.osmose.android.activities.fragments.visualization.choosers.Chooser_Container;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

/**
 * Stores the result of a chooser search in the controller, updates
 * the chooser view and notifies the callback.
 */
public final class ChooserResultConsumer implements Consumer {
    /**
     * Initializes an instance of this class.
     *
     * @param controller The controller to apply changes to.
     * @param callback The callback to notify when the operation is
     *                 complete.
     */
    public ChooserResultConsumer(final ChooserController controller,
                                 final Callback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void accept(final Object o) {
        final SearchState result = (SearchState) o;
        final ShadeSelection section = this.controller.getChooserData().section;
        // A null section clears the name instead of leaving the label of an earlier section.
        this.controller.getChooserData().name =
            section != null
                ? section.getLabel()
                : null;
        final Activity activity = Objects.requireNonNull(this.controller.activity);
        // runOnUiThread runs the runnable at once when already on the UI thread and queues it
        // otherwise, so the code below may run before it.
        activity.runOnUiThread(new ChooserRunnable(
                this.controller,
                3
            ));
        final boolean canSearch = this.controller.canSearch();
        final List searchItems = result.searchItems;
        final List sourceItems = result.sourceItems;
        // When searching, the map is cleared first so that keys from an earlier result do not
        // survive. Each selected key then maps to the same sourceItems list: selectedItems [4, 9]
        // gives entries 4L and 9L, both pointing at sourceItems. Keys go through longValue, so an
        // Integer 4 and a Long 4 become one entry.
        if (canSearch) {
            final ShadeConfigurationState data = this.controller.getChooserData();
            final LinkedHashMap selectionsByKey = data.selectionsByKey;
            selectionsByKey.clear();
            for (final Number key : (List<Number>) result.selectedItems) {
                selectionsByKey.put(
                    key.longValue(),
                    sourceItems
                );
            }
            data.history = searchItems;
        } else {
            // Without search, the source items become the selection directly and selectionsByKey
            // is left as it was.
            final ShadeConfigurationState data = this.controller.getChooserData();
            data.selectedItems = sourceItems;
            data.history = searchItems;
        }
        final ChooserView view =
            ChooserController.getListeners(this.controller).currentCategory;
        if (view != null) {
            final ShadeSelection current = this.controller.getChooserData().section;
            // The section must already be set when a view is attached; a null here throws
            // NullPointerException before the view is touched.
            Objects.requireNonNull(current);
            ((Chooser_Container) view).onSectionChanged(current);
        }
        // A reload happens only for a controller that is ready and has an expanded chooser.
        if (this.controller.ready) {
            if (this.controller.getChooserData().isExpanded) {
                ChooserController.reloadItems(this.controller);
            }
        }
        // Runs after every update above, including when no category view is attached.
        this.callback.invoke();
    }

    /** The controller to update. */
    public final ChooserController controller;
    /** Callback to notify when complete. */
    public final Callback callback;
}
