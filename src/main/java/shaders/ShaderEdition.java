package shaders;

import com.badlogic.gdx.graphics.g3d.Shader;

/**
 * A shader of the edition tools (handles, selection outlines); the renderer draws what uses one
 * before the rest.
 */
public interface ShaderEdition extends Shader {
}
