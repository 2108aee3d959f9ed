package app.shader2;

import com.badlogic.gdx.graphics.g3d.shaders.DefaultShader;

/**
 * Options a material shader is created with (libGDX's shader configuration: bone and light
 * counts, default culling and depth test).
 */
public class ShaderOptions extends DefaultShader.Config {
}
