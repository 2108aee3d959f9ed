package app.render;

import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.Shader;
import com.badlogic.gdx.graphics.g3d.utils.BaseShaderProvider;

import java.util.EnumMap;

import app.attributes.ShadingAttribute;
import app.shader.ShaderVariants;
import app.shader2.LambertShader;
import app.shader2.PbrShader;
import app.shader2.ShaderOptions;
import app.shader2.StandardShader;
import app.shader2.StandardShaderOptions;
import material.ShadingModel;
import quality.QualityLevel;

/**
 * Gives each renderable the engine shader of its material's shading model (PBR, Lambert, or the
 * standard shader for the others), built from that model's sources at the scene's quality level.
 * Shaders are reused for every renderable they can render.
 */
public final class SceneShaderProvider extends BaseShaderProvider {
    public final QualityLevel quality;
    private final EnumMap<ShadingModel, ShaderVariants> variants = new EnumMap<>(ShadingModel.class);

    public SceneShaderProvider(final QualityLevel quality) {
        this.quality = quality;
    }

    /** The sources of model: variant 2 is PBR, 1 Lambert, 3 Phong, 4 velvet, the others the legacy ones. */
    public ShaderVariants variantsOf(final ShadingModel model) {
        ShaderVariants found = variants.get(model);
        if (found == null) {
            switch (model) {
                case PBR:
                    found = new ShaderVariants(2);
                    break;
                case LAMBERT:
                    found = new ShaderVariants(1);
                    break;
                case PHONG:
                    found = new ShaderVariants(3);
                    break;
                case VELVET:
                    found = new ShaderVariants(4);
                    break;
                default:
                    found = new ShaderVariants(0);
                    break;
            }
            variants.put(model, found);
        }
        return found;
    }

    @Override
    protected Shader createShader(final Renderable renderable) {
        final ShadingAttribute shading = (ShadingAttribute) renderable.material.get(ShadingAttribute.TYPE);
        final ShadingModel model = shading == null ? ShadingModel.DEFAULT : shading.model;
        switch (model) {
            case PBR:
                return new PbrShader(renderable, variantsOf(model).programs.get(quality), null);
            case LAMBERT:
                return new LambertShader(renderable, variantsOf(model).programs.get(quality), new ShaderOptions());
            default:
                return new StandardShader(renderable, variantsOf(model).programs.get(quality),
                        new StandardShaderOptions());
        }
    }
}
