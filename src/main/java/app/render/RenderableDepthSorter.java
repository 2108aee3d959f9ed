/*
 * Orders renderables for a batch. Those drawn with a ShaderEdition shader come first, then
 * unblended ones before blended ones, then by the view-space depth of each mesh part's centre.
 * sort stores the camera that compare reads before it starts sorting.
 */
package app.render;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.utils.RenderableSorter;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

import java.util.Comparator;

import app.continuation.JsonBuilderHelper;
import shaders.ShaderEdition;

public final class RenderableDepthSorter implements RenderableSorter, Comparator {

    public Camera camera;
    public final Vector3 tmpVecA;
    public final Vector3 tmpVecB;

    @Override
    public void sort(final Camera camera, final Array renderables) {
        this.camera = camera;
        renderables.sort(this);
    }

    @Override
    public int compare(final Object o1, final Object o2) {
        final Renderable a = (Renderable) o1;
        final Renderable b = (Renderable) o2;
        final boolean aEditionShader = a.shader instanceof ShaderEdition;
        final boolean bEditionShader = b.shader instanceof ShaderEdition;
        // Renderables using the edition shader come first
        if (aEditionShader != bEditionShader) {
            return aEditionShader ? -1 : 1;
        }
        // A material counts as blended only when it has a BlendingAttribute whose blended flag is
        // set.
        final boolean aBlend = a.material.has(BlendingAttribute.Type) && ((BlendingAttribute) a.material.get(BlendingAttribute.Type)).blended;
        final boolean bBlend = b.material.has(BlendingAttribute.Type) && ((BlendingAttribute) b.material.get(BlendingAttribute.Type)).blended;
        if (aBlend != bBlend) {
            return aBlend ? 1 : -1;
        }
        // Centres are moved to world space, then to view space. With the view looking down
        // negative z, a smaller z is farther away, so z -10 sorts before -2 and the order runs
        // from far to near.
        final float dA = tmpVecA.set(a.meshPart.center).mul(a.worldTransform).mul(camera.view).z;
        final float dB = tmpVecB.set(b.meshPart.center).mul(b.worldTransform).mul(camera.view).z;
        // Depths that JsonBuilderHelper.isEqual accepts at tolerance 0.0001f compare as equal,
        // which leaves their relative order to the sort.
        return JsonBuilderHelper.isEqual(dA, dB, 0.0001f) ? 0 : dA < dB ? -1 : 1;
    }

    /**
     * The two scratch vectors are reused by every comparison, so one sorter instance should not
     * run concurrent sorts.
     */
    public RenderableDepthSorter() {
        tmpVecA = new Vector3();
        tmpVecB = new Vector3();
    }

}
