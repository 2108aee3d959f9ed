/*
 * Shader for materials whose shading attribute is Lambert. canRender accepts only those materials.
 * createPrefix turns each material attribute into GLSL #define lines appended after the base
 * prefix, and bindUniforms adds a UniformBinder set after the base uniforms.
 */
package app.shader2;

import com.badlogic.gdx.graphics.g3d.Attribute;
import com.badlogic.gdx.graphics.g3d.Attributes;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.FloatAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

import app.attributes.FloatAttribute2;
import app.attributes.ShadingAttribute;
import app.attributes.TextureAttribute2;
import program.ShaderProgramEntry;
import app.shader.binding.UniformBinder;
import material.ShadingModel;

public final class LambertShader extends AttributeShader {
    public LambertShader(
            final Renderable renderable,
            final ShaderProgramEntry shaderProgramEntry,
            final ShaderOptions options
    ) {
        super(renderable, shaderProgramEntry);
    }

    /** Builds the {@code #define} prefix from the material attributes. */
    @Override
    public String createPrefix(final Renderable renderable, final ShaderProgramEntry shaderProgramEntry) {
        final Attributes attributes = attributesOf(renderable);
        final com.badlogic.gdx.utils.StringBuilder prefix = new com.badlogic.gdx.utils.StringBuilder("");
        for (final Attribute attribute : attributes) {
            if (attribute.type == BlendingAttribute.Type) {
                prefix.append("#define blendedFlag\n");
            }
            if (TextureAttribute.is(attribute.type)) {
                // Every texture attribute is cast to TextureAttribute2 to read its name. One with
                // name N and uvIndex 1 yields "#define NFlag" and "#define NTexCoord1".
                prefix.append("#define ").append(((TextureAttribute2)attribute).name).append("Flag\n");
                prefix.append("#define ").append(((TextureAttribute2)attribute).name)
                        .append("TexCoord")
                        .append(String.valueOf(((TextureAttribute)attribute).uvIndex)).append("\n");
            }
            if (attribute.type == TextureAttribute2.ALPHA_MASK) {
                prefix.append("#define alphaMaskFlag\n");
                prefix.append("#define alphaMaskTexCoord")
                        .append(String.valueOf(((TextureAttribute2)attribute).uvIndex)).append("\n");
            }
            if (attribute.type == ColorAttribute.Diffuse) {
                prefix.append("#define diffuseColorFlag\n");
            }
            if (attribute.type == ColorAttribute.Emissive) {
                prefix.append("#define emissiveColorFlag\n");
            }
            if (attribute.type == FloatAttribute.AlphaTest) {
                prefix.append("#define alphaTestFlag\n");
            }
            if (attribute.type == FloatAttribute2.DIFFUSE_COEFF) {
                prefix.append("#define diffuseCoeffFlag\n");
            }
        }
        // The base prefix comes first. The defines follow in the order the attributes are
        // iterated, each ending with a newline.
        return super.createPrefix(renderable, shaderProgramEntry) + prefix;
    }

    @Override
    public void bindUniforms(
            final Renderable renderable, final ShaderProgramEntry shaderProgramEntry, final ShaderProgram shaderProgram) {
        super.bindUniforms(renderable, shaderProgramEntry, shaderProgram);
        // The base uniforms are bound before the binder runs. StandardShader uses the same binder
        // class with code 1 instead of 3.
        new UniformBinder(this, 3).bind();
    }

    @Override
    public boolean canRender(final Renderable renderable) {
        final ShadingAttribute shading = (ShadingAttribute)renderable.material.get(ShadingAttribute.TYPE);
        // A missing shading attribute yields null, which never equals LAMBERT, so Lambert
        // materials must carry the attribute explicitly; StandardShader, in contrast, accepts a
        // missing one.
        final ShadingModel model = (shading == null) ? null : shading.model;
        return model == ShadingModel.LAMBERT && super.canRender(renderable);
    }
}
