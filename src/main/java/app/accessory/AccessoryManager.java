/*
 * Builds and drives a floating accessory toolbar for the object the selection manager is focused
 * on. applyPart copies the actions available for the current selection into the selection set and
 * builds one AccessoryItem per action under a placement picked by the toolbar display mode. It
 * then attaches or re-registers the toolbar component and restores or defaults the selected
 * action. Finally it either opens the toolbar or runs the tool registered for another handle's
 * mode. Button picks return through onPick, fades go through the opacity accessor, and update
 * keeps the toolbar clamped on screen each frame.
 */
package app.accessory;

import com.talrerel.osmose.visualization.gdxengine.basics3d.model.SimpleObj;
import com.talrerel.toolbox.editiontools.component_manager.ComponentManager;

import java.util.EnumMap;

import app.action.ObjectAction;
import app.action.ToolAction;
import app.collections.FlagSet;
import app.component.FallbackLayer;
import app.component.RenderComponent;
import app.component.ViewElement;
import config.DisplayConfiguration;
import app.display.ToolbarDisplayMode;
import app.scene2.FocusController;
import com.badlogic.gdx.math.Rectangle;
import group.ButtonGroup;
import hit.HitArea;
import hit.HitTypes;
import input.PickListener;
import com.badlogic.gdx.math.Vector2;
import poi.AccessoryMode;
import poi.ObjectHandle;
import overlay.OverlayManager;
import overlay.OverlayState;
import placement.ButtonPlacement;
import render.FrameContext;
import app.room.RoomObj;
import app.selection.SelectionManager;
import app.selection.VisibilitySelector;
import toolbar.ToolbarNode;
import toolbar.ToolbarNodeIterator;
import tween.Fade;
import tween.OpacityAccessor;
import view.ViewContext;
import widget.ButtonPickEvent;
import widget.ToolbarComponent;
import widget.ToolbarContent;

public final class AccessoryManager extends SimpleObj implements PickListener, OpacityAccessor {
    /**
     * Tools run on a handle directly, keyed by its accessory mode; only CONFIG, SHADE and
     * ADD_ACCESSORY have entries.
     */
    public final EnumMap<AccessoryMode, ObjectAction> toolsByMode;

    public final SelectionManager context;
    /**
     * Tools run when a button is picked; all five actions get an entry in the constructor, so
     * selectAction can look one up directly.
     */
    public final EnumMap<AccessoryAction, ObjectAction> toolsByAction = new EnumMap<>(AccessoryAction.class);
    /**
     * Buttons currently built by applyPart; opacity is read from and written to these items.
     */
    public final FlagSet<AccessoryItem> items = new FlagSet<>(AccessoryAction.values().length);

    /**
     * Handle last passed to applyPart; selectAction runs tools against it, so it must be set
     * before any button pick.
     */
    public ObjectHandle target = null;
    public final android.support.v4.media.session.g selection = new android.support.v4.media.session.g(15, 0);
    /**
     * Holds FREE or a checkable action, because setSelectedAction maps anything else to FREE.
     */
    public AccessoryAction selectedAction;

    public AccessoryManager(FocusController focus, final SelectionManager parent) {
        super(null);

        context = parent;
        selectedAction = AccessoryAction.FREE;

        //mapping toolbar buttons and actions.
        toolsByAction.put(AccessoryAction.FREE,
            new FreeAccessoryHandler(focus));
        // ToolAction indices are REPLACE 1, ROTATE 2, DELETE 0 and SHADE 3; the mode map below
        // reuses index 1 for CONFIG and 3 for SHADE.
        toolsByAction.put(AccessoryAction.REPLACE,
            new ToolAction(focus, 1));
        toolsByAction.put(AccessoryAction.ROTATE,
            new ToolAction(focus, 2));
        toolsByAction.put(AccessoryAction.DELETE,
            new ToolAction(focus, 0));
        toolsByAction.put(AccessoryAction.SHADE,
            new ToolAction(focus, 3));

        // The toolbar starts hidden until applyPart or an overlay change shows it.
        hide();

        //mapping screen interaction with actions
        toolsByMode = new EnumMap<>(AccessoryMode.class);
        toolsByMode.put(AccessoryMode.CONFIG, new ToolAction(focus, 1));
        toolsByMode.put(AccessoryMode.SHADE, new ToolAction(focus, 3));
        toolsByMode.put(AccessoryMode.ADD_ACCESSORY, new AccessoryAddHandler(this, focus));

        //selection display manipulation callbacks.
        ((OverlayManager) ComponentManager.get(OverlayManager.KEY)).addListener(
            state -> updateVisibility(focus, state));
        parent.subscribe(
            selector -> fadeOut((VisibilitySelector) selector));
    }

    private void updateVisibility(final FocusController focus,
                                  final OverlayState state) {
        // Overlay changes toggle the toolbar only while focus is active and no single checkable
        // action is forced: a visible overlay hides it, a hidden one shows it.
        if (focus.active && !isSingleCheckableSelected()) {
            if (state.visible) {
                hide();
            } else {
                show();
            }
        }
    }

    /**
     * Any selector change from the parent fades the toolbar to zero opacity with a 0.3 duration;
     * the selector itself is not inspected.
     */
    private void fadeOut(final VisibilitySelector selector) {
        Fade.to(this,
            0.3F, 0.0F);
    }

    public final boolean isSingleCheckableSelected() {
        final FlagSet<AccessoryAction> actions = (FlagSet<AccessoryAction>) selection.b;
        // True only when exactly one action is available and it is checkable, for example a
        // selection offering only SHADE.
        return actions.size == 1 && actions.get(0).isCheckable();
    }

    public final void applyPart(final ObjectHandle handle) {
        final SelectionManager ctxt = context;
        //check, if everything is around.
        final VisibilitySelector current = ctxt.currentSelector;
        // Without a filtering selector nothing is rebuilt, and items and target keep their
        // previous values.
        if (current == null || !current.isFiltering()) { return; }
        //compute current selection.
        final android.support.v4.media.session.g states = ctxt.currentState()
            .actions;
        //copy the actions available for the current selection.
        ((FlagSet<AccessoryAction>) selection.b).clear();
        ((FlagSet<AccessoryAction>) selection.b).addAll((FlagSet<AccessoryAction>) states.b);
        //1/ Select targeted object.
        target = handle;
        //2/ compute new accessory items.
        final ButtonGroup rootDisplay = new ButtonGroup(null);
        final ButtonPlacement accessory;
        // VERTICAL and ONLY_DELETE share a placement built with argument 2; any other display mode
        // leaves accessory null, so items stays empty.
        switch (com.bumptech.glide.e.d.toolbar) {
            case VERTICAL:
            case ONLY_DELETE:
                accessory = new ButtonPlacement(rootDisplay, 2);
                break;
            case HORIZONTAL:
                accessory = new ButtonPlacement(rootDisplay);
                break;
            case CIRCLE_ARC:
                accessory = new ButtonPlacement(rootDisplay, 0);
                break;
            default:
                accessory = null;
                break;
        }
        items.clear();
        //if apply. retrieve states for current selection. Else, this have been previously resetted.
        if (accessory != null) {
            for (final AccessoryAction value : (FlagSet<AccessoryAction>) selection.b) {
                final AccessoryItem item = new AccessoryItem(accessory, value);
                // Restores the checked highlight on the button of the previously selected
                // checkable action.
                item.checked = selectedAction == item.action && selectedAction.isCheckable();
                items.add(item);
            }
        }
        //3/ apply on accessory component.
        final ToolbarComponent component = (ToolbarComponent) getComponent(
            RenderComponent.TOOLBAR);
        // The first build attaches a new ToolbarContent; later builds keep the existing component,
        // register each new node with its owner's hit area and swap in the new root.
        if (component == null) {
            ComponentManager.attach(this, new ToolbarContent(rootDisplay));
        } else {
            final ToolbarContent content = new ToolbarContent(rootDisplay);
            final HitArea hitArea = (HitArea) component.owner.getComponent(
                HitTypes.AREA);
            final ToolbarNodeIterator nodes = new ToolbarNodeIterator(ToolbarContent.getRoot(content));
            while (nodes.hasNext()) {
                ToolbarComponent.register(hitArea, (ToolbarNode) nodes.next());
            }
            component.root = ToolbarContent.getRoot(content);
        }
        //4/ update selection for selected object.
        if (handle.isEditable()) {
            // The default follows the handle's mode: CONFIG gives REPLACE, SHADE gives SHADE, and
            // anything else gives FREE.
            AccessoryAction default_ = AccessoryAction.FREE;
            switch (handle.mode) {
                case CONFIG:
                    default_ = AccessoryAction.REPLACE;
                    break;
                case SHADE:
                    default_ = AccessoryAction.SHADE;
                    break;
                default:
                    break;
            }
            //keeps the previous action if it is still available.
            if (states.o(selectedAction)) {
                default_ = selectedAction;
            }
            //select default action (checkable fallback)
            setSelectedAction(default_);
        } else {
            // A non-editable handle resets the selection to FREE and fades the toolbar out.
            setSelectedAction(AccessoryAction.FREE);
            Fade.to(this,
                0.3F, 0.0F);
        }
        //5/ check if no single object is picked or if the toolbar is in delete-only mode.
        final RoomObj model = current.model;
        final ObjectHandle single = com.bumptech.glide.e.k0(model);
        final boolean wantToApplyAction;
        if (current.isFiltering()) {
            final app.display.DisplayConfiguration modelConfig = model.getRootState().displayConfig;
            final app.display.DisplayConfiguration override = com.bumptech.glide.e.d;
            // The display mode comes from e.d when it is present, else from the model's root
            // state; ONLY_DELETE sends control into the toolbar branch below.
            final ToolbarDisplayMode displayMode = override == null ? modelConfig.toolbar : override.toolbar;
            wantToApplyAction = displayMode == ToolbarDisplayMode.ONLY_DELETE;
        } else {
            wantToApplyAction = false;
        }
        if (wantToApplyAction || single == null) {
            //if single checkable mode item is selected, force open and select it.
            if (isSingleCheckableSelected()) {
                //automatically select.
                selectAction(((FlagSet<AccessoryAction>) selection.b).get(0));
                Fade.to(this,
                    0.3F, 0.0F);
            } else {

                show();
                // Re-runs the previous checkable action if selection.o accepts it; otherwise
                // clears the current point of interest.
                if (selectedAction.isCheckable() && selection.o(selectedAction)) {
                    selectAction(selectedAction);
                } else if (ctxt.currentPoi != null) {
                    ctxt.selectPoi(null, null);
                }
            }
            return;
        }
        //applies specific action for this object's actual mode.
        if (handle != single) {
            final AccessoryMode ownerMode = single.mode;
            final ObjectAction tool = toolsByMode.get(ownerMode);
            tool.execute(single, ctxt);
            //hide
            hide();
        }
    }

    public final void setSelectedAction(AccessoryAction action) {
        // Non-checkable actions such as DELETE are stored as FREE, so no button stays checked
        // after them; the loop leaves exactly the matching checkable button checked.
        selectedAction = action.isCheckable() ? action : AccessoryAction.FREE;
        for (final AccessoryItem item : items) {
            item.checked = selectedAction == item.action && selectedAction.isCheckable();
        }
    }

    public final void selectAction(AccessoryAction action) {
        setSelectedAction(action);
        // The tool is looked up with the requested action, so DELETE still runs its ToolAction
        // even though selectedAction becomes FREE.
        toolsByAction.get(action)
            .execute(target, context);
    }

    @Override
    public final void onPick(final FallbackLayer accessoryItemWrapper) {
        final ButtonPickEvent wrapper = (ButtonPickEvent) accessoryItemWrapper;
        final AccessoryItem item = (AccessoryItem) wrapper.button;
        // Picking the button of the already selected action does nothing; because non-checkable
        // actions are stored as FREE, their buttons can fire repeatedly.
        if (item == null || selectedAction == item.action) { return; }
        selectAction(item.action);
    }

    @Override
    public final void setOpacity(final float[] floats) {
        for (final AccessoryItem item : items) {
            // Every item takes the single value the fade writes, so the buttons always share one
            // opacity.
            item.opacity = floats[0];
        }
    }

    @Override
    public final void getOpacity(final float[] floats) {
        // The first item's opacity stands for the whole toolbar, or 0 when there are no items.
        floats[0] = items.isEmpty() ? 0.0F : items.get(0)
            .opacity;
    }

    @Override
    public final void show() {
        // An empty action set falls back to hide, so neither overlay changes nor applyPart can
        // display an empty toolbar.
        if (((FlagSet<AccessoryAction>) selection.b).isEmpty()) {
            hide();
        } else {
            if (!getVisibility()) { super.show(); }
            Fade.to(this,
                0.3F, 1.0F);
        }
    }

    @Override
    public final void update(final FrameContext frame) {
        final VisibilitySelector current = context.currentSelector;
        // Skipped while hidden or with no selector, so position is only read once a toolbar
        // component exists for a visible toolbar.
        if (!getVisibility() || current == null) { return; }
        final Vector2 res = ((ViewContext) frame).worldToScreen(current.model.worldOffset);
        final float x = res.x;
        final float y = res.y;
        final Rectangle part = DisplayConfiguration.screenBounds;
        final ViewElement position = (ViewElement) getComponent(
            RenderComponent.TOOLBAR);
        // Clamps the projected model position per axis to the screen bounds: x 900 with bounds x 0
        // and width 1000, and a current toolbar x of 200, gives min(900, 800) = 800, then max(800,
        // 0) = 800.
        position.setPosition(Math.max(Math.min(x, part.x + part.width - position.getPosition()
                .x), part.x),
            Math.max(Math.min(y, part.y + part.height - position.getPosition()
                .y), part.y));
    }
}
