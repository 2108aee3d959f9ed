/*
 * Per-entity component instance that ViewerToolComponent.createInstance builds from a
 * ToolDescriptor. It only carries the DimensionType that showEntity later asks to construct the
 * entity's presenter, and its lifecycle hooks do nothing.
 */
package app.tasks;

import app.visualization2.DimensionType;

import com.talrerel.toolbox.editiontools.component_manager.ComponentInstance;

public final class EditionToolComponentState implements ComponentInstance {

    public final DimensionType owner;

    public EditionToolComponentState(DimensionType owner) {
        this.owner = owner;
    }

    public static DimensionType getOwner(EditionToolComponentState state) {
        return state.owner;
    }

    @Override
    public final int getTypeId() {
        return ViewerToolComponent.TYPE_ID;
    }

    @Override
    public final void onAttach() {
    }

    @Override
    public final void onDetach() {
    }

    @Override
    public final void dispose() {
    }
}
