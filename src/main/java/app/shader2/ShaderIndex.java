/*
 * Immutable holder of one integer index, typed as an EditionType.
 */
package app.shader2;

public final class ShaderIndex implements EditionType {
    public final int index;

    public ShaderIndex(final int index) {
        this.index = index;
    }
}
