/*
 * Tracks the current selection of a room object and the current point of interest. select wraps
 * the chosen object in a VisibilitySelector, ends the previous selection through the default mode,
 * and then notifies every subscribed listener with the new selector. selectPoi resets the previous
 * POI to visible and broadcasts the picked object through the shared broadcaster. Visibility
 * events toggle the markers of the selected model and of its root parent, and currentState reports
 * the actions of the selected model.
 */
package app.selection;

import com.talrerel.toolbox.editiontools.component_manager.ComponentManager;

import app.bus.EventBus;
import app.collections.FlagSet;
import app.display.DisplayConfiguration;
import app.events.EventBroadcaster;
import app.events.Listener;
import app.events.Observable2;
import poi.ObjectHandle;
import poi.PoiState;
import poi.TweenTarget;
import app.picking.SerializedObject;
import app.room.RoomCallback;
import app.room.RoomObj;
import app.tasks.TaskDispatcher;
import app.visibility.VisibilityComponent;
import app.visibility.VisibilityEvent;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class SelectionManager implements Observable2 {

    /**
     * Shared by every instance; selectPoi fires the serialized object through it.
     */
    public static final EventBroadcaster instance = EventBroadcaster.create();

    /**
     * Null until the first selection; select replaces it.
     */
    public VisibilitySelector currentSelector;
    public ObjectHandle currentPoi;

    public final FlagSet listeners = new FlagSet();

    /**
     * The state of the selection, for {@link State#isActive()} (read when asked); its actions stay
     * empty: {@link #currentState()} gives those of the selected model.
     */
    public final State state = new State();

    /** The state of the selection, with the actions that its model offered when it was taken. */
    public final class State {
        /**
         * The accessory actions that the selected model offers (a set of {@link
         * app.accessory.AccessoryAction}); an empty set without a selection.
         */
        public final android.support.v4.media.session.g actions;

        State() {
            this(new android.support.v4.media.session.g(15, 0));
        }

        State(final android.support.v4.media.session.g actions) {
            this.actions = actions;
        }

        /** True while a selector is set and filters its markers (the accessory tools show then). */
        public boolean isActive() {
            return currentSelector != null && currentSelector.isFiltering();
        }
    }

    /** The current selection's state: the actions of the selected model, as they are now. */
    public final State currentState() {
        // Each call builds a new State; without a selector it wraps a fresh empty set.
        final VisibilitySelector selector = this.currentSelector;
        return new State(selector != null
                ? selector.model.flags : new android.support.v4.media.session.g(15, 0));
    }

    public SelectionManager() {
        ((VisibilityComponent) ComponentManager.get(VisibilityComponent.KEY)).addListener(new RoomCallback(9, this));
        EventBus.INSTANCE.register(new TaskDispatcher(6, this));
    }

    private void switchVisibilityOf(final VisibilityEvent visibilityEvent) {
        final VisibilitySelector currentSelector = this.currentSelector;
        if (currentSelector != null) {
            // Markers pass the predicate when their visibility equals the event's flag: for a
            // visible event, b is false and markers reporting true are switched.
            final boolean notVisible = !visibilityEvent.visible;
            final RoomObj model = currentSelector.model;
            final Iterator iterator = model.filterMarkers().filter(new VisibilityPredicate(notVisible, 0)).iterator();
            while (iterator.hasNext()) {
                ((TweenTarget) iterator.next()).switchVisiblity();
            }
            // The same toggle runs over the root parent's objects, narrowed first by a second
            // filter.
            final Iterator iterator2 = model.getRootParent().filter(new androidx.constraintlayout.core.state.b_2(17)).filter(new VisibilityPredicate(notVisible, 1)).iterator();
            while (iterator2.hasNext()) {
                ((TweenTarget) iterator2.next()).switchVisiblity();
            }
        }
    }

    /**
     * Returns the selected model itself, not its root parent, and null without a selection.
     */
    public final RoomObj getCurrentRoot() {
        VisibilitySelector currentSelector = this.currentSelector;
        RoomObj model;
        if (currentSelector == null) {
            model = null;
        } else {
            model = currentSelector.model;
        }
        return model;
    }

    public final void select(final RoomObj roomObj, final String s, final DisplayConfiguration next) {
        // Built before the same-object check; a null roomObj fails here when the selector reads
        // its root state.
        final VisibilitySelector currentSelector = new VisibilitySelector(roomObj, s);
        final RoomObj rootParent = roomObj.getRootParent();
        final VisibilitySelector previousSelector = this.currentSelector;
        RoomObj previousModel = null;
        RoomObj previousRootParent = null;
        if (previousSelector != null) {
            previousModel = previousSelector.model;
        }
        if (previousModel != null) {
            previousRootParent = previousModel.getRootParent();
        }
        // Selecting the current object again does nothing: no selection is ended and no listener
        // hears of it.
        if (roomObj == previousModel) {
            return;
        }
        // Example: with no configuration and the same root parent as before, the call is skipped;
        // a new root, a missing root or any configuration triggers it.
        if (next != null || rootParent == null || previousRootParent != rootParent) {
            com.bumptech.glide.e.M0(next, roomObj);
        }
        final VisibilitySelector currentSelector2 = this.currentSelector;
        if (currentSelector2 != null) {
            // The previous selection is always ended through the default mode's listener, and this
            // happens before the new selector is stored.
            VisibilitySelector.DEFAULT_MODE.selectionMode.endSelection(currentSelector2);
        }
        this.currentSelector = currentSelector;
        final FlagSet listeners = this.listeners;
        // Listeners are told in subscription order and receive the new selector.
        for (int i = 0; i < listeners.size; i++) {
            if (i >= listeners.size) {
                throw new NoSuchElementException("[InnerArrayIterator] : Out of bound next operation.");
            }
            ((Listener) listeners.items[i]).onUpdate(currentSelector);
        }
    }

    public final void selectPoi(final ObjectHandle currentPoi, final SerializedObject serializedObject) {
        final ObjectHandle currentPoi2 = this.currentPoi;
        if (currentPoi2 != null) {
            // Selecting the same POI again still resets it to visible before it is stored.
            currentPoi2.setPoiState(PoiState.POI_VISIBLE);
        }
        this.currentPoi = currentPoi;
        instance.fire(serializedObject);
    }

    /**
     * Static entry point that hands a visibility event to the private toggle.
     */
    public static void onVisibilityChanged(final SelectionManager selectionManager, final VisibilityEvent visibilityEvent) {
        selectionManager.switchVisibilityOf(visibilityEvent);
    }

    @Override
    public final void subscribe(final Listener listener) {
        this.listeners.add(listener);
    }
}
