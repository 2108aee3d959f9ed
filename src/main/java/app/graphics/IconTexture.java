package app.graphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;

import app.assets.TextureDescriptor;

/**
 * An icon drawn on the 3D view; its texture is read from the assets the first time it is drawn.
 */
public final class IconTexture {
    public final TextureDescriptor descriptor;
    private Texture texture;

    public IconTexture(final TextureDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    public Texture getTexture() {
        if (texture == null) {
            texture = new Texture(Gdx.files.internal(descriptor.fileName));
        }
        return texture;
    }

    public void dispose() {
        if (texture != null) {
            texture.dispose();
            texture = null;
        }
    }
}
