package app.render;

import com.badlogic.gdx.graphics.GLTexture;
import com.badlogic.gdx.graphics.g3d.utils.DefaultTextureBinder;
import com.badlogic.gdx.graphics.g3d.utils.TextureBinder;
import com.badlogic.gdx.graphics.g3d.utils.TextureDescriptor;

/**
 * Binds the textures of the 3D view to GL texture units, reusing the least recently used unit
 * when all are taken. The units are looked up when the first frame begins, on the GL thread.
 */
public final class PdfViewHolder implements TextureBinder {
    private DefaultTextureBinder binder;

    private DefaultTextureBinder binder() {
        if (binder == null) {
            binder = new DefaultTextureBinder(DefaultTextureBinder.LRU);
        }
        return binder;
    }

    @Override
    public void begin() {
        binder().begin();
    }

    @Override
    public void end() {
        binder().end();
    }

    @Override
    public int bind(final TextureDescriptor textureDescriptor) {
        return binder().bind(textureDescriptor);
    }

    @Override
    public int bind(final GLTexture texture) {
        return binder().bind(texture);
    }

    @Override
    public int getBindCount() {
        return binder().getBindCount();
    }

    @Override
    public int getReuseCount() {
        return binder().getReuseCount();
    }

    @Override
    public void resetCounts() {
        binder().resetCounts();
    }
}
