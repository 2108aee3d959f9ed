/*
 * Component system that keeps at most one dimension presenter, for the root object being shown, in
 * step with scene events. The constructor subscribes CallbackDispatcher kinds 0 to 3 to the
 * removed, display-changed, updated and furniture-changed streams, and a TaskDispatcher of kind 0
 * to the begin-update frame event. All of these reach the private handlers through the static
 * dispatch methods. showEntity builds the presenter from the DimensionType stored in the root's
 * EditionToolComponentState, which createInstance makes from a ToolDescriptor.
 */
package app.tasks;

import app.component.RenderComponent;
import app.room.Furniture2;
import app.room.RoomObj;

import com.talrerel.toolbox.editiontools.component_manager.ComponentDescriptor;
import com.talrerel.toolbox.editiontools.component_manager.ComponentInstance;
import com.talrerel.toolbox.editiontools.component_manager.ComponentRegistry;
import com.talrerel.toolbox.editiontools.component_manager.ComponentSystem;
import com.talrerel.toolbox.editiontools.component_manager.Entity;

import frame.FrameEvents;

import hub.DisplayChange;
import core.EventHub;

import objects.ObjectSystem;

import suppliers.ComponentIdSource;

import dimension.SceneObjectPresenter;

import app.view.ViewState;

public final class ViewerToolComponent extends ComponentSystem {


    /**
     * Registered once when the class loads. The same id tags ToolDescriptor,
     * EditionToolComponentState and the component fetched in showEntity.
     */
    public static final int TYPE_ID = ComponentRegistry.register(new ComponentIdSource(1));

    /**
     * The component types this system watches: object, render and opening-mode components.
     */
    public final int[] observedIds = new int[]{ObjectSystem.TYPE_ID, RenderComponent.TYPE_ID, OpeningMode.TYPE_ID};

    public ViewState currentModel;
    public boolean initialized;

    public SceneObjectPresenter renderer;

    /**
     * When this is false the per-frame refresh is skipped, but the event handlers still reach the
     * presenter.
     */
    public boolean autoUpdate = true;

    public FontStyle style;


    public ViewerToolComponent() {
        this.style = FontStyle.MONTSERRAT;
        SceneObjectPresenter presenter = this.renderer;
        if (presenter != null) {
            presenter.clear();
            this.renderer = null;
        }
        resetRenderer();
        EventHub.removed.subscribe(new CallbackDispatcher(this, 0));
        FrameEvents.BEGIN_UPDATE.register(new TaskDispatcher(0, this));
        EventHub.displayChanged.subscribe(new CallbackDispatcher(this, 1));
        EventHub.updated.subscribe(new CallbackDispatcher(this, 2));
        EventHub.furnitureChanged.subscribe(new CallbackDispatcher(this, 3));
    }

    private void refreshRenderer() {
        ViewState model;
        // The per-frame refresh needs autoUpdate, initialized and a model, all set. resetRenderer
        // clears initialized, so after a reset nothing refreshes until that flag is set again.
        if (this.autoUpdate && this.initialized && (model = this.currentModel) != null) {
            SceneObjectPresenter presenter = this.renderer;
            if (presenter != null) {
                presenter.update(model);
            }
        }
    }

    private void onDisplayChanged(DisplayChange it) {
        SceneObjectPresenter presenter = this.renderer;
        if (presenter != null) {
            presenter.applyDisplayChange(it);
        }
    }

    /**
     * Both update streams end in the same presenter refresh; without a presenter the event is
     * dropped.
     */
    private void onFirstUpdate(Furniture2 furniture) {
        SceneObjectPresenter presenter = this.renderer;
        if (presenter != null) {
            presenter.refreshFurniture(furniture);
        }
    }

    private void onSecondUpdate(Furniture2 furniture) {
        SceneObjectPresenter presenter = this.renderer;
        if (presenter != null) {
            presenter.refreshFurniture(furniture);
        }
    }

    private void onRendererRemoved(RoomObj furniture) {
        SceneObjectPresenter presenter = this.renderer;
        // Only removing the presenter's own root tears it down; removing any other object leaves
        // the presenter in place.
        if (presenter != null && presenter.getRoot() == furniture) {
            resetRenderer();
        }
    }

    @Override
    public final void release() {
        // Unlike resetRenderer, release leaves initialized untouched.
        SceneObjectPresenter presenter = this.renderer;
        if (presenter != null) {
            presenter.clear();
            this.renderer = null;
        }
    }

    public final boolean hasVisibleContent() {
        SceneObjectPresenter presenter = this.renderer;
        if (presenter == null || !presenter.getContent().isVisible() || this.renderer.getContent().isEmpty()) {
            return false;
        }
        return true;
    }

    public final void showEntity(RoomObj roomObj) {
        if (roomObj != null) {
            SceneObjectPresenter presenter = this.renderer;
            // A new presenter is built when none exists or when the object belongs to a different
            // root. Otherwise the current presenter just shows the object.
            if (presenter == null || presenter.getRoot() != roomObj.getRootParent()) {
                SceneObjectPresenter previous = this.renderer;
                if (previous != null) {
                    previous.clear();
                }
                // The root must hold a component under TYPE_ID that is an
                // EditionToolComponentState, or this cast throws. The new presenter takes the
                // current style and model, and the model may be null.
                this.renderer = EditionToolComponentState.getOwner(
                        (EditionToolComponentState) roomObj.getRootParent().getComponent(TYPE_ID))
                        .construct(this.style, roomObj, this.currentModel);
            } else {
                this.renderer.show(roomObj);
            }
        }
    }

    public final void resetRenderer() {
        this.initialized = false;
        SceneObjectPresenter presenter = this.renderer;
        if (presenter != null) {
            presenter.clear();
            this.renderer = null;
        }
    }



    @Override
    public final int getTypeId() {
        return TYPE_ID;
    }

    @Override
    public final int[] getObservedIds() {
        return this.observedIds;
    }


    @Override
    public ComponentInstance createInstance(Entity entity, ComponentDescriptor descriptor) {
        // Only a ToolDescriptor is accepted, and any other descriptor makes the cast throw
        // ClassCastException. The entity is not used.
        ToolDescriptor toolDescriptor = (ToolDescriptor) descriptor;
        return new EditionToolComponentState(ToolDescriptor.getOwner(toolDescriptor));
    }

    public static ComponentSystem create(ComponentRegistry registry) {
        // The registry argument is ignored; each call builds a new system with its own
        // subscriptions.
        return newInstance(registry);
    }

    private static ComponentSystem newInstance(ComponentRegistry registry) {
        return new ViewerToolComponent();
    }

    public static void dispatchFirstUpdate(ViewerToolComponent component, Furniture2 furniture) {
        component.onFirstUpdate(furniture);
    }

    public static void dispatchSecondUpdate(ViewerToolComponent component, Furniture2 furniture) {
        component.onSecondUpdate(furniture);
    }

    public static void dispatchRendererRemoved(ViewerToolComponent component, RoomObj roomObj) {
        component.onRendererRemoved(roomObj);
    }

    public static void dispatchDisplayChanged(ViewerToolComponent component, DisplayChange change) {
        component.onDisplayChanged(change);
    }

    public static void dispatchRefresh(ViewerToolComponent component) {
        component.refreshRenderer();
    }
}
