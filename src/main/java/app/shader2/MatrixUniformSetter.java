/*
 * Feeds one matrix to the shader at draw time: the value set at the location is the Matrix4 at
 * matrixIndex in the matrices of the model held by the renderable's RenderUserData.
 */
package app.shader2;

import com.badlogic.gdx.graphics.g3d.Attributes;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.graphics.g3d.shaders.BaseShader;

import app.render.RenderUserData;
import app.scene.render.RenderableModel;
import app.shader.base.UniformSetter;

public final class MatrixUniformSetter extends UniformSetter {
    /**
     * PbrShader creates one setter per index 0 to 2; the index must exist in the model's matrices
     * list.
     */
    public final int matrixIndex;

    public MatrixUniformSetter(final int matrixIndex) {
        super(1);
        this.matrixIndex = matrixIndex;
    }

    @Override
    public void bind(
            final BaseShader shader,
            final int location,
            final Renderable renderable,
            final Attributes attributes) {
        final RenderUserData userData = (RenderUserData)renderable.userData;
        final RenderableModel model = userData.model;
        final Matrix4 value = (Matrix4)model.matrices.get(matrixIndex);
        shader.set(location, value);
    }
}
