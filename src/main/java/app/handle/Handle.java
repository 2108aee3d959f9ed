package app.handle;

import com.talrerel.osmose.visualization.gdxengine.basics3d.model.SimpleObj;

import app.graphics.IconTexture;

/**
 * An on-screen button of the 3D view with two icons: one for the outside (overall) state and one
 * for the normal state. A tap tells its listener.
 */
public class Handle extends SimpleObj {
    /** Told when the handle is tapped. */
    public interface Listener {
        void onTap();
    }

    public final IconTexture outsideTexture;
    public final IconTexture normalTexture;
    private Listener listener;

    public Handle(final IconTexture outsideTexture, final IconTexture normalTexture) {
        super(null);
        this.outsideTexture = outsideTexture;
        this.normalTexture = normalTexture;
    }

    public void setListener(final Listener listener) {
        this.listener = listener;
    }

    /** The handle was tapped: tells the listener, if any. */
    public void tap() {
        if (listener != null) {
            listener.onTap();
        }
    }
}
