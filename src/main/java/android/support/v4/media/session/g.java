package android.support.v4.media.session;

import com.talrerel.osmose.android.util.AppOpeningManager;

/**
 * A task of the app, chosen by its kind, on the object it acts on.
 * Kind 9: the end of the wait for the deep link of an {@link AppOpeningManager}: the opening goes
 * on with the link it has (none received).
 */
public final class g implements Runnable, app.render.RenderQueue {
    public final int kind;
    public final Object target;
    /**
     * Kind 8: the photo callback of a catalogue cell (CatalogAdapterItem), set once it is built.
     */
    public Object b;

    public g(int kind, Object target) {
        this.kind = kind;
        this.target = target;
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
