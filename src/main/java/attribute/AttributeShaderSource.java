package attribute;

/**
 * Statements of the PBR vertex shader's main() that read the mesh attributes. Each texture's UV
 * varying is set from the texture coordinates its material attribute names: the prefix defines
 * NAMETexCoordN for a texture NAME read with coordinates N, and texCoordNSource sets the varyings
 * of the textures so defined, moved by their UV transform (offset in xy, scale in zw).
 */
public final class AttributeShaderSource {
    private AttributeShaderSource() {
    }

    /** Texture flag name, and the name of its varying and transform (v_NAMEUV, u_NAMEUVTransform). */
    private static final String[][] TEXTURES = {
            {"diffuseTexture", "diffuse"},
            {"metallicRoughnessTexture", "metallicRoughness"},
            {"normalTexture", "normal"},
            {"bumpTexture", "secondNormal"},
            {"emissiveTexture", "emissive"},
            {"ambientTexture", "ambient"},
            {"atlasTexture", "atlas"},
    };

    public static final String positionSource = "    vec3 position = a_position;\n";
    public static final String normalSource = "    vec3 normal = a_normal;\n";
    public static final String tangentSource = "    vec3 tangent = a_tangent;\n";
    public static final String texCoord0Source = texCoordSource(0);
    public static final String texCoord1Source = texCoordSource(1);
    public static final String texCoord2Source = texCoordSource(2);
    public static final String texCoord3Source = texCoordSource(3);
    public static final String texCoord4Source = texCoordSource(4);

    static String texCoordSource(final int unit) {
        final StringBuilder source = new StringBuilder();
        for (final String[] texture : TEXTURES) {
            final String transform = "u_" + texture[1] + "UVTransform";
            source.append("#ifdef ").append(texture[0]).append("TexCoord").append(unit).append('\n')
                    .append("    v_").append(texture[1]).append("UV = ").append(transform).append(".xy + a_texCoord")
                    .append(unit).append(" * ").append(transform).append(".zw;\n")
                    .append("#endif\n");
        }
        return source.toString();
    }
}
