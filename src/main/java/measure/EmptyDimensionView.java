package measure;

import com.talrerel.toolbox.editiontools.component_manager.Entity;

import app.compare.EditionSettings;

/** The dimension component of an entity with nothing to measure: it shows no dimension. */
public class EmptyDimensionView extends DimensionView {
    public EmptyDimensionView(final Entity entity, final EditionSettings settings) {
        super(entity, settings);
    }
}
