/*
 * Shader for PBR materials, with one instance per shader version. The constructor reads the
 * material's IntAttribute2 value as that version, and canRender accepts only PBR materials with
 * exactly that value. createPrefix counts texture attributes and emits version, LUT and attribute
 * defines. bindUniforms registers the lights, the three spherical-harmonic matrices, the LUT and
 * the environment textures, using the texture count from createPrefix to decide the LUT. render
 * sets the per-draw light arrays and the double-sided flag before the base draw.
 */
package app.shader2;

import com.badlogic.gdx.graphics.g3d.Attribute;
import com.badlogic.gdx.graphics.g3d.Attributes;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.FloatAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.IntAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

import app.attributes.FloatAttribute2;
import app.attributes.IntAttribute2;
import app.attributes.ShadingAttribute;
import app.attributes.TextureAttribute2;
import app.light.DirectionalLightSource;
import app.light.PunctualLight;
import app.render.RenderCapabilities;
import app.render.RenderUserData;
import app.scene.render.RenderableModel;
import program.ShaderProgramEntry;
import app.shader.base.UniformKey;
import app.shader.binding.LutBinder;
import app.shader.light.LightBinder;
import app.text.TextFormatter;
import material.ShadingModel;

/**
 * PBR stands for Physically Based Rendering.
 */
public final class PbrShader extends AttributeShader {
    /**
     * Registered only under the same condition that emits the useLutTexture define, so the shader
     * source and the bound uniform agree.
     */
    public static final UniformKey lutUniform = new UniformKey("u_iblLight.lutTexture");
    /**
     * Value of the material's IntAttribute2 at construction, 0 when absent; canRender compares
     * against it exactly.
     */
    public final int shaderVersion;
    /**
     * Only the constructor sets this to zero; each createPrefix call adds the texture attributes
     * it sees. bindUniforms reads it, so createPrefix must run before bindUniforms.
     */
    public int textureCount;

    public PbrShader(
            final Renderable renderable,
            final ShaderProgramEntry shaderProgramEntry,
            @SuppressWarnings("unused") final MatrixUniformSetter config
    ) {
        super(renderable, shaderProgramEntry);
        textureCount = 0;
        final IntAttribute versionAttribute = (IntAttribute2)renderable.material.get(IntAttribute2.TYPE);
        shaderVersion = (versionAttribute != null ? versionAttribute.value : 0);
    }

    /** Builds the {@code #define} prefix from the material attributes. */
    @Override
    public String createPrefix(final Renderable renderable, final ShaderProgramEntry shaderProgramEntry) {
        final Attributes attributes = attributesOf(renderable);
        final com.badlogic.gdx.utils.StringBuilder prefix = new com.badlogic.gdx.utils.StringBuilder("");
        for (final Attribute attribute : attributes) {
            if (TextureAttribute.is(attribute.type)) textureCount++;
        }
        // With GL_VERSION 9 the LUT is used regardless of texture count. With 8 it is used for 4
        // textures but not for 5.
        if (RenderCapabilities.GL_VERSION > 8 || textureCount <= 4) {
        prefix.append("#define useLutTexture\n");
        }
        for (final Attribute attribute : attributes) {
            if (attribute.type == IntAttribute2.TYPE) {
                final IntAttribute version = (IntAttribute2)attribute;
                // The version thresholds are cumulative: a value of 25 emits both
                // SHADER_VERSION_10 and SHADER_VERSION_21, while 5 emits neither.
                if (version.value >= 10) {
                    prefix.append("#define ").append("SHADER_VERSION_").append(10).append("\n");
                }
                if (version.value >= 21) {
                    prefix.append("#define ").append("SHADER_VERSION_").append(21).append("\n");
                }
            }
            if (attribute.type == BlendingAttribute.Type) {
                prefix.append("#define blendedFlag\n");
            }
            // As in the Lambert shader, each texture attribute must be a TextureAttribute2, and it
            // contributes a Flag define and a TexCoord define.
            if (TextureAttribute.is(attribute.type)) {
                prefix.append("#define ").append(((TextureAttribute2)attribute).name).append("Flag\n");
                prefix.append("#define ").append(((TextureAttribute2)attribute).name)
                        .append("TexCoord")
                        .append(String.valueOf(((TextureAttribute)attribute).uvIndex)).append("\n");
            }
            if (attribute.type == ColorAttribute.Diffuse) {
                prefix.append("#define diffuseColorFlag\n");
            }
            if (attribute.type == ColorAttribute.Emissive) {
                prefix.append("#define emissiveColorFlag\n");
            }
            if (attribute.type == FloatAttribute2.ROUGHNESS) {
                prefix.append("#define roughnessFlag\n");
            }
            if (attribute.type == FloatAttribute2.METALLIC) {
                prefix.append("#define metallicFlag\n");
            }
            if (attribute.type == FloatAttribute.AlphaTest) {
                prefix.append("#define alphaTestFlag\n");
            }
        }
        return super.createPrefix(renderable, shaderProgramEntry) + prefix;
    }

    @Override
    public void bindUniforms(
            final Renderable renderable, final ShaderProgramEntry shaderProgramEntry, final ShaderProgram shaderProgram) {
        super.bindUniforms(renderable, shaderProgramEntry, shaderProgram);
        new LightBinder(this, 0).bind();
        for (int i = 0; i < 3; i++) {
            // Slot i reads the model's matrix i through MatrixUniformSetter.
            this.register(new UniformKey("u_iblLight.diffuseSH[" + i + "]"), new MatrixUniformSetter(i));
        }
        if (RenderCapabilities.GL_VERSION > 8 || textureCount <= 4) {
            this.register(lutUniform, new LutBinder(this));
        }
        // Each slot i registers three uniforms from the same TextureEntry: channel 0 binds the
        // texture, 1 sets the offsets and 2 sets the coefficients. Note that the constructor takes
        // the slot before the channel.
        for (int i = 0; i < 3; i++) {
            this.register(new UniformKey("u_iblLight.envTexture[" + i + "]"),
                    new TextureUniformSetter(i, 0));
            this.register(new UniformKey("u_iblLight.envOffsets[" + i + "]"),
                    new TextureUniformSetter(i, 1));
            this.register(new UniformKey("u_iblLight.envCoeffs[" + i + "]"),
                    new TextureUniformSetter(i, 2));
        }
    }

    @Override
    public boolean canRender(final Renderable renderable) {
        final ShadingAttribute shading = (ShadingAttribute)renderable.material.get(ShadingAttribute.TYPE);
        final ShadingModel model = (shading == null) ? null : shading.model;
        final IntAttribute version = (IntAttribute)renderable.material.get(IntAttribute2.TYPE);
        // A missing attribute counts as 0, so an instance built for version 21 rejects a
        // version-10 material or one without the attribute.
        final int exactShaderVersion = (version == null ? 0 : version.value);
        return model == ShadingModel.PBR && exactShaderVersion == shaderVersion && super.canRender(renderable);
    }

    /**
     * Sets the light and double-sided uniforms before rendering the given renderable.
     * @param renderable Renderable whose user data holds the lights.
     * @param attributes Attributes of the renderable.
     */
    @Override
    public void render(final Renderable renderable, final Attributes attributes) {
        final RenderUserData userData = (RenderUserData)renderable.userData;
        final RenderableModel model = userData.model;
        // Punctual lights come from model.pivots: the count is set first, then color, position and
        // a 1 or 0 followCamera value for each index.
        program.setUniformi("u_nbPonctualLight", model.pivots.size);
        for (int i = 0; i < model.pivots.size; i++) {
            final PunctualLight light = (PunctualLight)model.pivots.get(i);
            program.setUniformf(TextFormatter.format("u_ponctualLight[", i, "].color"),
                    light.color.x, light.color.y, light.color.z
            );
            program.setUniformf(TextFormatter.format("u_ponctualLight[", i, "].position"),
                    light.position.x, light.position.y, light.position.z
            );
            program.setUniformf(TextFormatter.format("u_ponctualLight[", i, "].followCamera"),
                    light.followCamera ? 1.0f : 0.0f
            );
        }
        // Directional lights are read from model.bounds, and each entry is cast to
        // DirectionalLightSource.
        program.setUniformi("u_nbDirectionalLight", model.bounds.size);
        for (int j = 0; j < model.bounds.size; j++) {
            final DirectionalLightSource light = (DirectionalLightSource)model.bounds.get(j);
            program.setUniformf(TextFormatter.format("u_directionalLight[", j, "].color"),
                    light.color.x, light.color.y, light.color.z
            );
            program.setUniformf(TextFormatter.format("u_directionalLight[", j, "].direction"),
                    light.direction.x, light.direction.y, light.direction.z
            );
            program.setUniformf(TextFormatter.format("u_directionalLight[", j, "].followCamera"),
                    light.followCamera ? 1.0f : 0.0f
            );
        }
        // libGDX treats a cull-face value of 0 as no culling. The flag is 1 only when the
        // attribute is present with value 0; a missing or nonzero value gives 0.
        final IntAttribute cullFace = (IntAttribute)attributes.get(IntAttribute.CullFace);
        program.setUniformf("u_isDoubleSided",
                (cullFace == null || cullFace.value != 0) ? 0.0f : 1.0f
        );
        // The uniforms are set before the base render so that the draw uses them.
        super.render(renderable, attributes);
    }
}
