package render;

/**
 * How a material's colour is blended with what is already drawn.
 */
public enum AlphaMode {
    /** No blending: the material is drawn opaque. */
    ALPHA_NONE,
    /** The default blending, by the material's alpha. */
    ALPHA_MODE_DEFAULT,
    /** Additive blending. */
    ALPHA_MODE_ADD,
    /** Multiplicative blending. */
    ALPHA_MODE_MULT
}
