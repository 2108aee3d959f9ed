/*
 * Registers, on an AttributeShader, the local setters that feed a material's uniforms at each
 * draw, choosing the set by the variant number given at construction. Each setter reads the draw's
 * combined attributes, so values are looked up per renderable. The texture uniforms are chosen
 * from the attributes of the shader's first renderable, so bind is meant to run while that
 * shader's uniforms are being registered. Float uniforms share one factory that falls back to a
 * fixed value when the material lacks the attribute.
 */
package app.shader.binding;

import com.badlogic.gdx.graphics.g3d.Attribute;
import com.badlogic.gdx.graphics.g3d.Attributes;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.FloatAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.graphics.g3d.shaders.BaseShader;
import com.badlogic.gdx.graphics.g3d.shaders.DefaultShader;

import app.attributes.FloatAttribute2;
import app.attributes.TextureAttribute2;
import app.shader2.AttributeShader;

/**
 * Registers the material uniforms of a shader. Every variant binds the diffuse and emissive
 * colours, the opacity, the alpha test and each texture of the material (u_NAME, and
 * u_BASEUVTransform where NAME is BASETexture); variant 1 (standard) adds the specular and
 * reflection colours and the shininess, variant 3 (Lambert) the diffuse coefficient, and variant 0
 * (PBR) the roughness and metallic factors.
 */
public final class UniformBinder {
    /**
     * The shader whose register calls receive every setter; its renderable also decides which
     * textures are bound.
     */
    public final AttributeShader shader;
    /**
     * Selects the extra uniforms in bind; a value other than 0, 1 or 3 adds none beyond the common
     * ones.
     */
    public final int variant;

    public UniformBinder(final AttributeShader shader, final int variant) {
        this.shader = shader;
        this.variant = variant;
    }

    public void bind() {
        shader.register(DefaultShader.Inputs.diffuseColor, DefaultShader.Setters.diffuseColor);
        shader.register(DefaultShader.Inputs.emissiveColor, DefaultShader.Setters.emissiveColor);
        // A material without a blending attribute is drawn fully opaque, so opacity falls back to
        // 1.
        shader.register(DefaultShader.Inputs.opacity, new BaseShader.LocalSetter() {
            @Override
            public void set(final BaseShader shader, final int inputID, final Renderable renderable,
                    final Attributes combinedAttributes) {
                final BlendingAttribute blending = (BlendingAttribute) combinedAttributes.get(BlendingAttribute.Type);
                shader.set(inputID, blending == null ? 1.0f : blending.opacity);
            }
        });
        // With no alpha test attribute, 0 is sent as the alpha-test threshold.
        shader.register(DefaultShader.Inputs.alphaTest, floatSetter(FloatAttribute.AlphaTest, 0.0f));
        switch (variant) {
            case 0:
                shader.register("u_roughness", floatSetter(FloatAttribute2.ROUGHNESS, 1.0f));
                shader.register("u_metallic", floatSetter(FloatAttribute2.METALLIC, 0.0f));
                break;
            case 1:
                shader.register(DefaultShader.Inputs.specularColor, DefaultShader.Setters.specularColor);
                shader.register(DefaultShader.Inputs.reflectionColor, new BaseShader.LocalSetter() {
                    @Override
                    public void set(final BaseShader shader, final int inputID, final Renderable renderable,
                            final Attributes combinedAttributes) {
                        final ColorAttribute color = (ColorAttribute) combinedAttributes.get(ColorAttribute.Reflection);
                        if (color != null) {
                            shader.set(inputID, color.color);
                        }
                    }
                });
                // Shininess falls back to 20 when the material sets none.
                shader.register(DefaultShader.Inputs.shininess, floatSetter(FloatAttribute.Shininess, 20.0f));
                break;
            case 3:
                shader.register("u_diffuseCoeff", floatSetter(FloatAttribute2.DIFFUSE_COEFF, 1.0f));
                break;
            default:
                break;
        }
        // Only the texture attributes present when bind runs get uniforms. They are read from the
        // environment and material attributes merged as in AttributeShader.attributesOf.
        for (final Attribute attribute : AttributeShader.attributesOf(shader.renderable)) {
            if (attribute instanceof TextureAttribute2) {
                bindTexture((TextureAttribute2) attribute);
            }
        }
    }

    /** The texture as u_NAME (u_alphaMask for the alpha mask) and its UV transform. */
    private void bindTexture(final TextureAttribute2 texture) {
        final long type = texture.type;
        // The alpha mask has a fixed uniform name; every other texture is named after its
        // attribute, e.g. name BASETexture gives u_BASETexture.
        final String uniform = type == TextureAttribute2.ALPHA_MASK ? "u_alphaMask" : "u_" + texture.name;
        shader.register(uniform, new BaseShader.LocalSetter() {
            @Override
            public void set(final BaseShader shader, final int inputID, final Renderable renderable,
                    final Attributes combinedAttributes) {
                // The type captured at registration is looked up again at every draw, so each
                // renderable's own texture and UV transform are used.
                final TextureAttribute attribute = (TextureAttribute) combinedAttributes.get(type);
                shader.set(inputID, shader.context.textureBinder.bind(attribute.textureDescription));
            }
        });
        // The 7 removed characters are "Texture": u_BASETexture gives u_BASEUVTransform. A name
        // without that ending keeps it whole, so u_alphaMask gives u_alphaMaskUVTransform.
        final String base = uniform.endsWith("Texture") ? uniform.substring(0, uniform.length() - 7) : uniform;
        shader.register(base + "UVTransform", new BaseShader.LocalSetter() {
            @Override
            public void set(final BaseShader shader, final int inputID, final Renderable renderable,
                    final Attributes combinedAttributes) {
                final TextureAttribute attribute = (TextureAttribute) combinedAttributes.get(type);
                // Packed as offset U, offset V, scale U, scale V.
                shader.set(inputID, attribute.offsetU, attribute.offsetV, attribute.scaleU, attribute.scaleV);
            }
        });
    }

    /** Sets the float attribute of type, or fallback when the material has none. */
    private static BaseShader.Setter floatSetter(final long type, final float fallback) {
        return new BaseShader.LocalSetter() {
            @Override
            public void set(final BaseShader shader, final int inputID, final Renderable renderable,
                    final Attributes combinedAttributes) {
                // For ROUGHNESS with fallback 1, a material with no roughness attribute sends 1,
                // and one set to 0.4 sends 0.4.
                final FloatAttribute attribute = (FloatAttribute) combinedAttributes.get(type);
                shader.set(inputID, attribute == null ? fallback : attribute.value);
            }
        };
    }
}
