package common;

/**
 * The varyings the PBR vertex shader writes and its fragment shader reads: the world position,
 * normal and tangent, and the UV of each texture under its flag.
 */
public final class CommonShaderSource {
    private CommonShaderSource() {
    }

    public static final String code = "varying vec3 v_position;\n"
            + "varying vec3 v_normal;\n"
            + "#ifdef tangentFlag\n"
            + "    varying vec3 v_tangent;\n"
            + "#endif\n"
            + uv("diffuseTextureFlag", "diffuse")
            + uv("metallicRoughnessTextureFlag", "metallicRoughness")
            + uv("normalTextureFlag", "normal")
            + uv("bumpTextureFlag", "secondNormal")
            + uv("emissiveTextureFlag", "emissive")
            + uv("ambientTextureFlag", "ambient")
            + uv("atlasTextureFlag", "atlas");

    private static String uv(final String flag, final String name) {
        return "#ifdef " + flag + "\n"
                + "    varying vec2 v_" + name + "UV;\n"
                + "#endif\n";
    }
}
