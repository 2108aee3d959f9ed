/*
 * Defines the toolbar actions offered on a selected accessory, each pairing a checkable flag with
 * the textures for its unchecked and checked look. REPLACE and SHADE are the only checkable
 * entries, and FREE carries no textures.
 */
package app.accessory;

import assets.Assets;
import textures.TextureProvider;

public enum AccessoryAction {
    DELETE(false, Assets.texture("acc_delete.png"),
        Assets.texture("acc_delete_selected.png")),
    REPLACE(true, Assets.texture("acc_replace.png"),
        Assets.texture("acc_replace_selected.png")),
    SHADE(true, Assets.texture("acc_color.png"),
        Assets.texture("acc_color_selected.png")),
    ROTATE(false, Assets.texture("acc_rotate.png"),
        Assets.texture("acc_rotate_selected.png")),
    FREE(false, null, null);

    /**
     * Checkable actions stay highlighted once picked, and AccessoryManager stores any
     * non-checkable one as FREE.
     */
    private final boolean checkable;
    private final TextureProvider unchekedAsset, checkedAsset;

    AccessoryAction(final boolean checkable, final TextureProvider uncheckAsset, TextureProvider checkAsset) {
        this.checkable = checkable;
        unchekedAsset = uncheckAsset;
        checkedAsset = checkAsset;
    }

    public TextureProvider getCheckedAsset() {
        return checkedAsset;
    }

    public TextureProvider getUnchekedAsset() {
        return unchekedAsset;
    }

    public boolean isCheckable() {
        return checkable;
    }
}
