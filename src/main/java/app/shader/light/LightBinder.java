package app.shader.light;

import com.badlogic.gdx.graphics.g3d.Attributes;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.attributes.FloatAttribute;
import com.badlogic.gdx.graphics.g3d.shaders.BaseShader;

import app.shader.binding.UniformBinder;
import app.shader2.AttributeShader;
import pbr.PbrFloatAttribute;

/**
 * Registers how a PBR material answers the light: its material uniforms (binder variant) and
 * u_environmentCoeff, the share of the image-based light it reflects (1 when the material sets
 * none).
 */
public final class LightBinder {
    public final AttributeShader shader;
    public final int variant;

    public LightBinder(final AttributeShader shader, final int variant) {
        this.shader = shader;
        this.variant = variant;
    }

    public void bind() {
        new UniformBinder(shader, variant).bind();
        shader.register("u_environmentCoeff", new BaseShader.LocalSetter() {
            @Override
            public void set(final BaseShader shader, final int inputID, final Renderable renderable,
                    final Attributes combinedAttributes) {
                final FloatAttribute coeff = (FloatAttribute) combinedAttributes.get(PbrFloatAttribute.ENVIRONMENT);
                shader.set(inputID, coeff == null ? 1.0f : coeff.value);
            }
        });
    }
}
