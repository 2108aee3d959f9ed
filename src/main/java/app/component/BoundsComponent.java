package app.component;

import com.talrerel.toolbox.editiontools.component_manager.Component;
import com.talrerel.toolbox.editiontools.component_manager.SplashStateMapping;

import app.color.RgbaColor;
import math.transform.MatrixValue;

/**
 * The outline of a selected room on the floor: a rectangle of its footprint, placed by its
 * transform, in a colour.
 */
public final class BoundsComponent implements Component {
    public static final int TYPE = SplashStateMapping.registerType(null);

    /** The footprint's first corner, along the transform's X and Z. */
    public final float minX;
    public final float minZ;
    public final MatrixValue transform;
    public final RgbaColor color;
    private boolean enabled = true;

    public BoundsComponent(final float minX, final float minZ, final MatrixValue transform, final RgbaColor color) {
        this.minX = minX;
        this.minZ = minZ;
        this.transform = transform;
        this.color = color;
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
