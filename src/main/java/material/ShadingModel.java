package material;

/**
 * Shading model used by a material.
 */
public enum ShadingModel
{
    /**
     * name() of these constants appears in Material2.toString, so renaming changes that output.
     */
    DEFAULT, LAMBERT, PHONG, VELVET, PBR
}
