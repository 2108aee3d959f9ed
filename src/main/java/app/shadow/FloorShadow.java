package app.shadow;

import com.talrerel.toolbox.editiontools.component_manager.Component;
import com.talrerel.toolbox.editiontools.component_manager.SplashStateMapping;

import app.color.ColorValue;
import app.math.Point3D;
import math.transform.MatrixValue;

/**
 * A flat shadow under a measured furniture: a width by depth rectangle, centred on its basis and
 * turned as it is, drawn in a translucent colour.
 */
public final class FloorShadow implements Component {
    public static final int TYPE = SplashStateMapping.registerType(null);

    public final float width;
    public final float depth;
    public final MatrixValue basis;
    public final ColorValue color;
    private boolean enabled = true;

    public FloorShadow(final float width, final float depth, final MatrixValue basis, final ColorValue color) {
        this.width = width;
        this.depth = depth;
        this.basis = basis;
        this.color = color;
    }

    /** The four corners, in world space, going round. */
    public Point3D[] getCorners() {
        final float w = width / 2.0f;
        final float d = depth / 2.0f;
        return new Point3D[] {
                new Point3D(-w, 0.0f, -d).mul(basis),
                new Point3D(w, 0.0f, -d).mul(basis),
                new Point3D(w, 0.0f, d).mul(basis),
                new Point3D(-w, 0.0f, d).mul(basis)};
    }

    @Override
    public int getTypeId() {
        return TYPE;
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
        enabled = false;
    }
}
