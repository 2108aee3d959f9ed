package app.shader.base;

import com.badlogic.gdx.graphics.g3d.shaders.BaseShader;

/**
 * A uniform of a shader program, by its name in the GLSL source.
 */
public class UniformKey extends BaseShader.Uniform {
    public UniformKey(final String alias) {
        super(alias);
    }
}
