/*
 * Shader for materials that have no shading attribute or use the default model. createPrefix turns
 * each material attribute into GLSL #define lines appended after the base prefix, covering
 * specular, reflection and shininess on top of the flags Lambert emits. bindUniforms binds the
 * base uniforms and then a UniformBinder built with code 1.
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

import app.attributes.ShadingAttribute;
import app.attributes.TextureAttribute2;
import program.ShaderProgramEntry;
import app.shader.binding.UniformBinder;
import material.ShadingModel;

/**
 * Shader for materials using the default shading model.
 */
public final class StandardShader extends AttributeShader {
    /**
     * Builds the {@code #define} prefix from the material attributes.
     */
    @Override
    public String createPrefix(final Renderable renderable, final ShaderProgramEntry shaderProgramEntry) {
        final Attributes attributes = attributesOf(renderable);
        final com.badlogic.gdx.utils.StringBuilder prefix = new com.badlogic.gdx.utils.StringBuilder("");
        for (final Attribute attribute : attributes) {
            if (attribute.type == BlendingAttribute.Type) {
                prefix.append("#define blendedFlag\n");
            }
            // Every texture attribute is cast to TextureAttribute2 for its name. With name N and
            // uvIndex 0 it yields "#define NFlag" and "#define NTexCoord0".
            if (TextureAttribute.is(attribute.type)) {
                prefix.append("#define ").append(((TextureAttribute2)attribute).name).append("Flag\n");
                prefix.append("#define ").append(((TextureAttribute2)attribute).name)
                        .append("TexCoord")
                        .append(String.valueOf(((TextureAttribute)attribute).uvIndex)).append("\n");
            }
            // The alpha mask adds a fixed alphaMaskFlag define plus a TexCoord define carrying its
            // own uvIndex.
            if (attribute.type == TextureAttribute2.ALPHA_MASK) {
                prefix.append("#define alphaMaskFlag\n");
                prefix.append("#define alphaMaskTexCoord")
                        .append(String.valueOf(((TextureAttribute2)attribute).uvIndex)).append("\n");
            }
            if (attribute.type == ColorAttribute.Diffuse) {
                prefix.append("#define diffuseColorFlag\n");
            }
            // Specular, reflection and shininess defines appear only in this shader, not in the
            // Lambert or PBR prefixes.
            if (attribute.type == ColorAttribute.Specular) {
                prefix.append("#define specularColorFlag\n");
            }
            if (attribute.type == ColorAttribute.Emissive) {
                prefix.append("#define emissiveColorFlag\n");
            }
            if (attribute.type == ColorAttribute.Reflection) {
                prefix.append("#define reflectionColorFlag\n");
            }
            if (attribute.type == FloatAttribute.Shininess) {
                prefix.append("#define shininessFlag\n");
            }
            if (attribute.type == FloatAttribute.AlphaTest) {
                prefix.append("#define alphaTestFlag\n");
            }
        }
        // The base prefix comes first, and the defines follow in attribute iteration order.
        return super.createPrefix(renderable, shaderProgramEntry) + prefix;
    }

    @Override
    public void bindUniforms(
            final Renderable renderable, final ShaderProgramEntry shaderProgramEntry, final ShaderProgram shaderProgram) {
        super.bindUniforms(renderable, shaderProgramEntry, shaderProgram);
        // Base uniforms are bound first; LambertShader uses the same binder class with code 3
        // instead of 1.
        new UniformBinder(this, 1).bind();
    }

    /**
     * Checks the shading attribute for the renderable.
     * @return True if the material has no shading attribute or uses the default shading model,
     * and the base shader can render it.
     */
    @Override
    public boolean canRender(final Renderable renderable) {
        final ShadingAttribute shading = (ShadingAttribute)renderable.material.get(ShadingAttribute.TYPE);
        return (shading == null || shading.model == ShadingModel.DEFAULT) && super.canRender(renderable);
    }

    public StandardShader(
            final Renderable renderable,
            final ShaderProgramEntry shaderProgramEntry,
            final StandardShaderOptions options
    ) {
        super(renderable, shaderProgramEntry);
    }
}
