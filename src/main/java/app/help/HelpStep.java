/*
 * Serializable, immutable description of one help step: which button, an anchor position, x and y
 * offsets and whether it animates.
 */
package app.help;

import app.configurator.ConfiguratorButton;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class HelpStep implements Serializable {
    
    public final ConfiguratorButton identifier;
    
    public final HelpAnchor position;
    
    public final int offsetX;
    
    public final int offsetY;
    
    public final boolean animated;
    
    public HelpStep(ConfiguratorButton identifier, HelpAnchor helpPosition, int offsetX, int offsetY, boolean animated) {
        // Only the anchor is null-checked, so identifier may be null; serializing needs
        // identifier's runtime type to be serializable too.
        Intrinsics.checkNotNullParameter(helpPosition, "helpPosition");
        this.identifier = identifier;
        this.position = helpPosition;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.animated = animated;
    }
}
