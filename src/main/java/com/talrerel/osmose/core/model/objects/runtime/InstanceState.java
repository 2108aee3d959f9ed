package com.talrerel.osmose.core.model.objects.runtime;

/**
 * Display state of one part instance of a configuration in the 3D view: whether it is drawn opaque,
 * and whether the user turned its shade a quarter turn.
 */
public class InstanceState {
    private boolean opaque = true;
    private boolean rotated;

    public boolean isOpaque() {
        return opaque;
    }

    public void setOpaque(boolean opaque) {
        this.opaque = opaque;
    }

    public boolean isRotated() {
        return rotated;
    }

    public void setRotated(boolean rotated) {
        this.rotated = rotated;
    }

    public InstanceState copy() {
        final InstanceState copy = new InstanceState();
        copy.opaque = opaque;
        copy.rotated = rotated;
        return copy;
    }
}
