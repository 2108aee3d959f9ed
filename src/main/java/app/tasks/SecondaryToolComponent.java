/*
 * Linked component of type OpeningMode.TYPE_ID that ties an OpeningMode to the owning entity's
 * ObjectSystem component and keeps the entity for getOwner. Its lifecycle hooks do nothing.
 */
package app.tasks;

import com.talrerel.toolbox.editiontools.component_manager.Entity;
import com.talrerel.toolbox.editiontools.component_manager.LinkedComponent;

import objects.ObjectComponent;
import objects.ObjectSystem;

public final class SecondaryToolComponent extends LinkedComponent {

    public final Entity owner;

    public SecondaryToolComponent(OpeningMode mode, Entity owner) {
        // The owner's ObjectSystem component is fetched before any field is set. A component there
        // that is not an ObjectComponent makes the cast throw ClassCastException.
        super(mode, (ObjectComponent) owner.getComponent(ObjectSystem.TYPE_ID));
        this.owner = owner;
    }

    public static Entity getOwner(SecondaryToolComponent component) {
        return component.owner;
    }

    @Override
    public final int getTypeId() {
        return OpeningMode.TYPE_ID;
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
