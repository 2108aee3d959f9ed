package app.filters;

import com.talrerel.osmose.visualization.gdxengine.basics3d.model.BasicObj;

import app.room.Furniture2;

/**
 * Tests on the objects of the 3D view.
 */
public final class ViewFilters {
    private ViewFilters() {
    }

    /**
     * True when obj is a furniture the configurator can open: one that is still in the
     * configuration and that the user may select.
     */
    public static boolean isOpenable(final BasicObj obj) {
        if (!(obj instanceof Furniture2)) {
            return false;
        }
        final Furniture2 furniture = (Furniture2) obj;
        return !furniture.deleted && furniture.selectable;
    }
}
