package app.texture;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.utils.TextureDescriptor;

/**
 * One environment texture of the image-based light: the texture, the horizontal offset its
 * lookups turn by (as a part of a turn) and the weight its colour is added with.
 */
public final class TextureEntry {
    public final TextureDescriptor texture;
    public float offsets;
    public float coeffs;

    public TextureEntry(final Texture texture, final float offsets, final float coeffs) {
        this.texture = new TextureDescriptor<>(texture);
        this.offsets = offsets;
        this.coeffs = coeffs;
    }
}
