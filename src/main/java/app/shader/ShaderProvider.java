package app.shader;

/**
 * Marks a source of shader programs: one {@code program.ShaderProgramEntry} per quality level,
 * as {@link ShaderVariants} holds them for a shading model.
 */
public interface ShaderProvider {
}
