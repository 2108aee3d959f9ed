package app.parts;

import com.talrerel.osmose.visualization.gdxengine.basics3d.model.BasicObj;

import app.room.Furniture2;

/**
 * A part of a furniture that the user can focus and manipulate: a scene object under the
 * furniture, attached to it or detached from it.
 */
public abstract class Part extends BasicObj {
    /** The furniture the part belongs to. */
    public final Furniture2 furniture;

    protected Part(final Furniture2 furniture) {
        super(furniture);
        this.furniture = furniture;
    }

    /** True while the part is attached to its furniture. */
    public abstract boolean isAttached();

    /** Brings what the part shows up to date with its furniture. */
    public abstract void refresh();
}
