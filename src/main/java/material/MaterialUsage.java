/*
 * Lists the ways a material attribute can be used, each tagged with the ValueKind its value must
 * have, such as TEXTURE for texture slots or BOOLEAN for flags.
 */
package material;

/**
 * Enumerate all possible usage of a shader property.
 *
 * @see ValueKind
 */
public enum MaterialUsage
{
    /**
     * Declaration order is also EnumMap iteration order, so moving a constant changes the order in
     * which Material2 prints attributes.
     */
    DIFFUSE_COEF_USAGE(ValueKind.VALUE),
    SPECULAR_USAGE(ValueKind.COLOR),
    SPECULAR_COEF_USAGE(ValueKind.VALUE),
    SHININESS_USAGE(ValueKind.VALUE),
    OPACITY_USAGE(ValueKind.VALUE),
    BLENDING_USAGE(ValueKind.BOOLEAN),
    REFLECTION_USAGE(ValueKind.COLOR),
    SPECULAR_TEXTURE_USAGE(ValueKind.TEXTURE),
    SHININESS_TEXTURE_USAGE(ValueKind.TEXTURE),
    OPACITY_TEXTURE_USAGE(ValueKind.TEXTURE),
    REFLECTION_TEXTURE_USAGE(ValueKind.TEXTURE),

    TEXTURE_ROTATION_USAGE(ValueKind.VALUE),

    ROUGHNESS_USAGE(ValueKind.VALUE),
    METALLIC_USAGE(ValueKind.VALUE),
    METALLIC_ROUGHNESS_TEXTURE_USAGE(ValueKind.TEXTURE),

    DIFFUSE_USAGE(ValueKind.COLOR),
    DIFFUSE_TEXTURE_USAGE(ValueKind.TEXTURE),
    AMBIENT_USAGE(ValueKind.COLOR),
    EMISSIVE_USAGE(ValueKind.COLOR),
    ALPHA_MASK_USAGE(ValueKind.VALUE),
    DOUBLE_SIDED_USAGE(ValueKind.BOOLEAN),
    AMBIENT_TEXTURE_USAGE(ValueKind.TEXTURE),
    EMISSIVE_TEXTURE_USAGE(ValueKind.TEXTURE),
    NORMAL_TEXTURE_USAGE(ValueKind.TEXTURE),
    BUMP_TEXTURE_USAGE(ValueKind.TEXTURE),

    /**
     * The one usage with no kind: getType returns null here, so callers switching on the kind must
     * handle it.
     */
    UNKNOWN_USAGE(null),

    FALLOFF_TEXTURE_USAGE(ValueKind.TEXTURE),
    ATLAS_TEXTURE_USAGE(ValueKind.TEXTURE),
    NB_ATLAS_TEXTURE_USAGE(ValueKind.VALUE),

    ENVIRONMENT_COEFF(ValueKind.VALUE);


    private final ValueKind type;

    MaterialUsage(ValueKind type)
    {
        this.type = type;
    }

    /**
     * Getter on value kind
     *
     * @return The ValueKind
     */
    public ValueKind getType()
    {
        return type;
    }
}
