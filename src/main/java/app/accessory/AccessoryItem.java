package app.accessory;

import assets.Assets;
import placement.ButtonPlacement;
import toolbar.ToolbarButton;

/**
 * AccessoryItem knows : an icon asset, where to place itself on space, what AccessoryAction this button triggers.
 * It contains all parameters needed for display and interactions.
 */
public final class AccessoryItem extends ToolbarButton {
    public final AccessoryAction action;

    public AccessoryItem(ButtonPlacement placement, AccessoryAction acc) {
        // FREE carries no textures, so an item built for FREE passes null for both its unchecked
        // and checked assets.
        super(placement, acc.getUnchekedAsset(), acc.getCheckedAsset(), Assets.buttonStyle);
        action = acc;
    }
}
