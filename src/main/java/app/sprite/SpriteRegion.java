package app.sprite;

import app.graphics.IconTexture;

/**
 * The part of an icon a sprite draws: the whole icon unless a sub-rectangle (in texture
 * coordinates from 0 to 1) is set.
 */
public final class SpriteRegion {
    public final IconTexture icon;
    public float u;
    public float v;
    public float u2 = 1.0f;
    public float v2 = 1.0f;

    public SpriteRegion(final IconTexture icon) {
        this.icon = icon;
    }

    public static SpriteRegion copyOf(final SpriteRegion region) {
        final SpriteRegion copy = new SpriteRegion(region.icon);
        copy.u = region.u;
        copy.v = region.v;
        copy.u2 = region.u2;
        copy.v2 = region.v2;
        return copy;
    }
}
