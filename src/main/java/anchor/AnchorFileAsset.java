package anchor;

import assets.Asset;

/**
 * A loaded anchor file: the anchors of a model.
 */
public class AnchorFileAsset implements Asset {
    public final AccessoryList anchors;

    public AnchorFileAsset(final AccessoryList anchors) {
        this.anchors = anchors;
    }

    /** Anchors hold no native resource. */
    @Override
    public void dispose() {
        anchors.items.clear();
        anchors.roots.clear();
    }
}
