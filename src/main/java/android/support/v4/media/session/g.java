package android.support.v4.media.session;

import com.talrerel.osmose.android.util.AppOpeningManager;

/**
 * A task of the app, chosen by its kind, on the object it acts on.
 * Kind 9: the end of the wait for the deep link of an {@link AppOpeningManager}: the opening goes
 * on with the link it has (none received).
 * Kind 15: a set of flags (such as the accessory actions a furniture or a toolbar offers), kept in
 * {@link #b}; {@link #o(Object)} tells whether it holds one.
 * Kind 16: the holder of the viewer tool that the points of information show the dimensions with
 * (an InfoPoiController's), in {@link #b}.
 */
public final class g implements Runnable, app.render.RenderQueue, paint.Paint {
    public final int kind;
    public final Object target;
    /**
     * Kind 8: the photo callback of a catalogue cell (CatalogAdapterItem), set once it is built.
     */
    public Object b;

    /** The outline paint of a label style (FontStyle): its colour; null for the other kinds. */
    public final com.badlogic.gdx.math.Vector4 color;

    public g(int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.color = null;
        if (kind == 15) {
            this.b = new app.collections.FlagSet();
        }
    }

    /** Kind 15: whether the set holds flag. */
    public boolean o(final Object flag) {
        return ((app.collections.FlagSet) b).contains(flag);
    }

    /** The outline paint of a label style, in color, with square corners. */
    public g(com.badlogic.gdx.math.Vector4 color) {
        this.kind = 0;
        this.target = null;
        this.color = color;
    }

    @Override
    public com.badlogic.gdx.math.Vector4 getColor() {
        return color;
    }

    @Override
    public float getCornerRadius() {
        return 0.0f;
    }

    @Override
    public void run() {
        switch (kind) {
            case 9:
                AppOpeningManager.onDeepLinkTimeout((AppOpeningManager) target, null, null);
                break;
            default:
                throw new IllegalStateException("Unknown task kind " + kind);
        }
    }
}
