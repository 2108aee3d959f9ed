package app.shader2;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes;
import com.badlogic.gdx.graphics.g3d.Attributes;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.Shader;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.IntAttribute;
import com.badlogic.gdx.graphics.g3d.shaders.BaseShader;
import com.badlogic.gdx.graphics.g3d.shaders.DefaultShader;
import com.badlogic.gdx.graphics.g3d.utils.RenderContext;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.utils.GdxRuntimeException;

import app.render.RenderCapabilities;
import program.ShaderProgramEntry;

/**
 * Base of the engine's material shaders: one program built from a {@link ShaderProgramEntry} with
 * a {@code #define} prefix worked out from the first renderable's mesh and attributes. It renders
 * every renderable with the same vertex layout and the same attribute types; subclasses add the
 * material defines and uniforms of their shading model.
 */
public abstract class AttributeShader extends BaseShader {
    public final Renderable renderable;
    public final ShaderProgramEntry shaderProgramEntry;
    /** Mask of the combined attribute types the program was built for. */
    public final long attributesMask;
    /** Vertex layout (mask with sizes) the program was built for. */
    public final long vertexMask;

    protected AttributeShader(final Renderable renderable, final ShaderProgramEntry shaderProgramEntry) {
        this.renderable = renderable;
        this.shaderProgramEntry = shaderProgramEntry;
        this.attributesMask = attributesOf(renderable).getMask();
        this.vertexMask = renderable.meshPart.mesh.getVertexAttributes().getMaskWithSizePacked();
    }

    /** The environment's attributes with the material's over them, as the renderable is drawn. */
    public static Attributes attributesOf(final Renderable renderable) {
        final Attributes attributes = new Attributes();
        if (renderable.environment != null) {
            attributes.set(renderable.environment);
        }
        if (renderable.material != null) {
            attributes.set(renderable.material);
        }
        return attributes;
    }

    /** The defines of the mesh's vertex attributes: positionFlag, normalFlag, tangentFlag, colorFlag, texCoordNFlag. */
    public String createPrefix(final Renderable renderable, final ShaderProgramEntry shaderProgramEntry) {
        final StringBuilder prefix = new StringBuilder();
        final VertexAttributes vertexAttributes = renderable.meshPart.mesh.getVertexAttributes();
        for (final VertexAttribute attribute : vertexAttributes) {
            switch (attribute.usage) {
                case VertexAttributes.Usage.Position:
                    prefix.append("#define positionFlag\n");
                    break;
                case VertexAttributes.Usage.Normal:
                    prefix.append("#define normalFlag\n");
                    break;
                case VertexAttributes.Usage.Tangent:
                    prefix.append("#define tangentFlag\n");
                    break;
                case VertexAttributes.Usage.ColorUnpacked:
                case VertexAttributes.Usage.ColorPacked:
                    prefix.append("#define colorFlag\n");
                    break;
                case VertexAttributes.Usage.TextureCoordinates:
                    prefix.append("#define texCoord").append(attribute.unit).append("Flag\n");
                    break;
                default:
                    break;
            }
        }
        return prefix.toString();
    }

    /** Registers the camera and transform uniforms every engine program reads. */
    public void bindUniforms(final Renderable renderable, final ShaderProgramEntry shaderProgramEntry,
            final ShaderProgram shaderProgram) {
        register(DefaultShader.Inputs.projTrans, DefaultShader.Setters.projTrans);
        register(DefaultShader.Inputs.viewTrans, DefaultShader.Setters.viewTrans);
        register(DefaultShader.Inputs.projViewTrans, DefaultShader.Setters.projViewTrans);
        register(DefaultShader.Inputs.cameraPosition, DefaultShader.Setters.cameraPosition);
        register(DefaultShader.Inputs.cameraDirection, DefaultShader.Setters.cameraDirection);
        register(DefaultShader.Inputs.cameraUp, DefaultShader.Setters.cameraUp);
        register(DefaultShader.Inputs.worldTrans, DefaultShader.Setters.worldTrans);
        register(DefaultShader.Inputs.viewWorldTrans, DefaultShader.Setters.viewWorldTrans);
        register(DefaultShader.Inputs.normalMatrix, DefaultShader.Setters.normalMatrix);
    }

    /** Compiles the prefixed sources of the entry and looks its uniforms up. */
    @Override
    public void init() {
        RenderCapabilities.detect();
        final String prefix = createPrefix(renderable, shaderProgramEntry);
        final ShaderProgram shaderProgram = new ShaderProgram(shaderProgramEntry.prefixedVertexSource(prefix),
                shaderProgramEntry.prefixedFragmentSource(prefix));
        if (!shaderProgram.isCompiled()) {
            throw new GdxRuntimeException(shaderProgram.getLog());
        }
        bindUniforms(renderable, shaderProgramEntry, shaderProgram);
        init(shaderProgram, renderable);
    }

    @Override
    public boolean canRender(final Renderable renderable) {
        return attributesOf(renderable).getMask() == attributesMask
                && renderable.meshPart.mesh.getVertexAttributes().getMaskWithSizePacked() == vertexMask;
    }

    @Override
    public int compareTo(final Shader other) {
        if (other == null) {
            return -1;
        }
        return other == this ? 0 : Long.compare(attributesMask, ((AttributeShader) other).attributesMask);
    }

    @Override
    public void begin(final Camera camera, final RenderContext context) {
        super.begin(camera, context);
        context.setDepthTest(GL20.GL_LEQUAL);
        context.setDepthMask(true);
    }

    /** Sets blending and face culling from the attributes, then binds and draws. */
    @Override
    public void render(final Renderable renderable, final Attributes attributes) {
        final BlendingAttribute blending = (BlendingAttribute) attributes.get(BlendingAttribute.Type);
        if (blending != null && blending.blended) {
            context.setBlending(true, blending.sourceFunction, blending.destFunction);
        } else {
            context.setBlending(false, GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        }
        final IntAttribute cullFace = (IntAttribute) attributes.get(IntAttribute.CullFace);
        context.setCullFace(cullFace == null ? GL20.GL_BACK : cullFace.value);
        super.render(renderable, attributes);
    }

    @Override
    public void dispose() {
        if (program != null) {
            program.dispose();
        }
        super.dispose();
    }

}
