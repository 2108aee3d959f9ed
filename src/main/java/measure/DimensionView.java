/*
 * Base of the dimension components. Every subclass reports the same type id,
 * DimensionComponent.typeId, and keeps the entity and settings it was made for along with an
 * enabled flag.
 */
package measure;

import com.talrerel.toolbox.editiontools.component_manager.Component;
import com.talrerel.toolbox.editiontools.component_manager.Entity;

import app.compare.DimensionComponent;
import app.compare.EditionSettings;

/** The dimension component of an entity: what it shows of the entity's size, as its settings say. */
public abstract class DimensionView implements Component {
    public final Entity entity;
    public final EditionSettings settings;
    private boolean enabled = true;

    protected DimensionView(final Entity entity, final EditionSettings settings) {
        this.entity = entity;
        this.settings = settings;
    }

    @Override
    public int getTypeId() {
        return DimensionComponent.typeId;
    }

    @Override
    public void enable() {
        enabled = true;
    }

    @Override
    public void disable() {
        enabled = false;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void dispose() {
        // Disposal only clears the flag. The entity and settings stay referenced, and a later
        // enable call sets the flag true again.
        enabled = false;
    }
}
