/*
 * Sets one environment uniform per draw from the TextureEntry at slot in the model of the
 * renderable's RenderUserData. The channel chooses which field of that entry is sent.
 */
package app.shader2;

import com.badlogic.gdx.graphics.g3d.Attributes;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.utils.TextureDescriptor;
import com.badlogic.gdx.graphics.g3d.shaders.BaseShader;

import app.render.RenderUserData;
import app.scene.render.RenderableModel;
import app.shader.base.UniformSetter;
import app.texture.TextureEntry;

public final class TextureUniformSetter extends UniformSetter {
    public final int channel;
    public final int slot;

    /**
     * The constructor takes the slot first and the channel second, the reverse of the field order;
     * PbrShader calls it as (i, channel).
     */
    public TextureUniformSetter(final int slot, final int channel) {
        super(1);
        this.channel = channel;
        this.slot = slot;
    }

    @Override
    public void bind(
            final BaseShader shader,
            final int location,
            final Renderable renderable,
            final Attributes attributes) {
        final RenderUserData userData = (RenderUserData)renderable.userData;
        final RenderableModel model = userData.model;
        // Channel 0 binds the descriptor through the context's texture binder and sets the unit
        // that binder returns. Channel 1 sets the offsets, and any other channel sets the
        // coefficients.
        switch (channel) {
            case 0:
                final TextureDescriptor descriptor = ((TextureEntry)model.objects.get(slot)).texture;
                shader.set(location, shader.context.textureBinder.bind(descriptor));
                break;
            case 1:
                shader.set(location, ((TextureEntry)model.objects.get(slot)).offsets);
                break;
            default:
                shader.set(location, ((TextureEntry)model.objects.get(slot)).coeffs);
        }
    }
}
