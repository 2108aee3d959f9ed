package app.shader2;

/**
 * Marks a value that selects which engine shader edits a material, as {@link ShaderIndex} does by
 * its index.
 */
public interface EditionType {
}
