package app.shader2;

/**
 * Options of the {@link StandardShader}.
 */
public class StandardShaderOptions extends ShaderOptions {
}
