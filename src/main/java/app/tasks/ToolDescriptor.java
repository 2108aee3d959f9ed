/*
 * Descriptor registered under ViewerToolComponent.TYPE_ID that carries the DimensionType which
 * ViewerToolComponent.createInstance copies into each EditionToolComponentState.
 */
package app.tasks;

import app.visualization2.DimensionType;

import com.talrerel.toolbox.editiontools.component_manager.ComponentDescriptor;

public final class ToolDescriptor extends ComponentDescriptor {

    public final DimensionType owner;

    public ToolDescriptor(DimensionType owner) {
        super(ViewerToolComponent.TYPE_ID);
        this.owner = owner;
    }

    public static DimensionType getOwner(ToolDescriptor descriptor) {
        return descriptor.owner;
    }
}
