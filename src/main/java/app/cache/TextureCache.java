package app.cache;

import java.util.HashMap;
import java.util.Map;

import app.assets.TextureDescriptor;
import app.graphics.IconTexture;

/**
 * Shares icon textures: each descriptor gives one icon, kept while someone holds it and freed when
 * the last holder releases it.
 */
public final class TextureCache {
    private final Map<TextureDescriptor, IconTexture> icons = new HashMap<>();
    private final Map<TextureDescriptor, Integer> holders = new HashMap<>();

    /** The icon of descriptor, counted as held once more. */
    public Object acquire(final TextureDescriptor descriptor) {
        IconTexture icon = icons.get(descriptor);
        if (icon == null) {
            icon = new IconTexture(descriptor);
            icons.put(descriptor, icon);
        }
        holders.merge(descriptor, 1, Integer::sum);
        return icon;
    }

    /** Counts the icon of descriptor as held once less; the last release frees it. */
    public void release(final TextureDescriptor descriptor) {
        final Integer count = holders.get(descriptor);
        if (count == null) {
            return;
        }
        if (count > 1) {
            holders.put(descriptor, count - 1);
        } else {
            holders.remove(descriptor);
            final IconTexture icon = icons.remove(descriptor);
            if (icon != null) {
                icon.dispose();
            }
        }
    }

    /** How many hold the icon of descriptor. */
    public int holdCount(final TextureDescriptor descriptor) {
        return holders.getOrDefault(descriptor, 0);
    }
}
