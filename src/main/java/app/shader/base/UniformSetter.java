package app.shader.base;

import com.badlogic.gdx.graphics.g3d.Attributes;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.shaders.BaseShader;

/**
 * Sets one uniform of an engine shader. scope {@link #GLOBAL} sets it once per batch (from the
 * camera or the environment), {@link #LOCAL} once per renderable.
 */
public abstract class UniformSetter implements BaseShader.Setter {
    public static final int GLOBAL = 0;
    public static final int LOCAL = 1;

    public final int scope;

    protected UniformSetter(final int scope) {
        this.scope = scope;
    }

    @Override
    public boolean isGlobal(final BaseShader shader, final int inputID) {
        return scope == GLOBAL;
    }

    @Override
    public void set(final BaseShader shader, final int inputID, final Renderable renderable,
            final Attributes combinedAttributes) {
        bind(shader, inputID, renderable, combinedAttributes);
    }

    /** Sets the uniform registered as location of shader for renderable. */
    public abstract void bind(BaseShader shader, int location, Renderable renderable, Attributes attributes);
}
