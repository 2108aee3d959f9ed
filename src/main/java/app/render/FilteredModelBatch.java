/*
 * Extends libGDX ModelBatch so that only the parts of a model whose material id is in a given
 * collection are queued for drawing. Each add call refills the tempRenderables scratch array from
 * the instance. It then adds the matching renderables, with a shader assigned, to the batch's own
 * list. They are drawn when the batch flushes, ordered by the sorter given to the constructor.
 */
package app.render;

import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.RenderableProvider;
import com.badlogic.gdx.graphics.g3d.Shader;
import com.badlogic.gdx.graphics.g3d.utils.RenderContext;
import com.badlogic.gdx.utils.Array;

import java.util.Collection;

/**
 * A {@link ModelBatch} that can render a {@link ModelInstance} or {@link RenderableProvider} using specific {@link com.badlogic.gdx.graphics.g3d.Material} IDs.
 */
public final class FilteredModelBatch extends ModelBatch {

    public final Array tempRenderables;

    public FilteredModelBatch(final RenderContext renderContext, final SceneShaderProvider shaderProvider, final RenderableDepthSorter renderableSorter) {
        super(renderContext, shaderProvider, renderableSorter);
        tempRenderables = new Array();
    }

    public void addFiltered(final ModelInstance instance, final Collection<String> filter) {
        // Cleared first so that renderables from an earlier call are not matched again.
        tempRenderables.clear();
        instance.getRenderables(/*Array<Renderable>*/ tempRenderables, /*Pool<Renderable>*/ renderablesPool);
        for (Object renderable : tempRenderables) {
            final Renderable r = (Renderable) renderable;
            // Matching uses Collection.contains on the material id, so the cost per renderable
            // depends on the kind of collection passed.
            if (filter.contains(r.material.id)) {
                renderables.add(r);
                r.shader = shaderProvider.getShader(r);
            }
        }
    }

    public void addFilteredWithShader(final RenderableProvider instance, final Shader shader, final Collection<String> filter) {
        tempRenderables.clear();
        instance.getRenderables(/*Array<Renderable>*/ tempRenderables, /*Pool<Renderable>*/ renderablesPool);
        for (Object renderable : tempRenderables) {
            final Renderable r = (Renderable) renderable;
            if (filter.contains(r.material.id)) {
                renderables.add(r);
                r.shader = shader;
                r.shader = shaderProvider.getShader(r);
            }
        }
    }

}
