/*
 * Assembles a fragment shader as one string from fixed GLSL text, flag-guarded declarations and
 * two fragments given by the caller. The quality level decides which normal-map declarations and
 * blocks are written. getReflection, the caller's functions and main follow in that order, so each
 * can call what comes before it. Inside main, the material inputs and vectors come first, then the
 * caller's specular statements, then the two-light diffuse, ambient, emissive and alpha test.
 */
package legacy;

import quality.QualityLevel;

/**
 * Sources of the non-PBR programs whose specular part is given by the shading model (Lambert,
 * Phong, velvet): lighting per pixel from the two fixed lights of the legacy programs, with the
 * model's GLSL functions put before main() and its specular statements in the middle of it. Those
 * statements may read diffuse, specular, roughness, linRou, alpha, N, V, L, H, NdH, NdV, NdL, VdH
 * and getReflection(V, N), and write specularTerm (and alpha). MEDIUM and HIGH add the normal map,
 * HIGH the second normal map too.
 */
public final class StandardShaderSource {
    private StandardShaderSource() {
    }

    /** The vertex shader: world position, normal, tangent and each texture's UV. */
    public static final String vertexSource = HighShaderFlags.vertexSource;

    /**
     * functions is pasted between getReflection and main. specular goes inside main after alpha
     * and specularTerm are set, so its statements can overwrite both before they reach the colour.
     * For roughness, u_shininess 0.8 gives roughness 0.2 and linRou 0.04; without shininessFlag,
     * roughness stays 0.5 and linRou is 0.25.
     */
    public static String fragmentSource(final QualityLevel quality, final String functions, final String specular) {
        // LOW gets no normal map, MEDIUM gets the first and HIGH gets both. The same two booleans
        // gate the sampler declarations and the normalMap blocks, so a block is only written when
        // its sampler is declared.
        final boolean normalMaps = quality != QualityLevel.LOW;
        final boolean secondNormalMap = quality == QualityLevel.HIGH;
        // getReflection maps the reflected view vector onto the camera's right and up axes and
        // shifts -1..1 to 0..1, so R along u_cameraRight reads the texel at (1, 0.5). NdV is
        // floored at 0.0005 so specular statements may divide by it. Only the first fixed light
        // drives H and the specular inputs, while light also adds the second, from a floor of 0.4
        // for a pixel facing neither. The colour is clamped to 0..1, and the alpha test discards
        // when alpha is at or below u_alphaTest.
        return "#ifdef GL_ES\n"
                + "    precision highp float;\n"
                + "#endif\n"
                + "varying vec3 v_position;\n"
                + "varying vec3 v_normal;\n"
                + "#ifdef tangentFlag\n"
                + "    varying vec3 v_tangent;\n"
                + "#endif\n"
                + "uniform vec4 u_cameraPosition;\n"
                + "uniform vec3 u_cameraRight;\n"
                + "uniform vec3 u_cameraUp;\n"
                + "uniform float u_opacity;\n"
                + texture("diffuseTextureFlag", "u_diffuseTexture", "v_diffuseUV")
                + texture("specularTextureFlag", "u_specularTexture", "v_specularUV")
                + texture("ambientTextureFlag", "u_ambientTexture", "v_ambientUV")
                + texture("alphaMaskFlag", "u_alphaMask", "v_alphaMaskUV")
                + (normalMaps ? texture("normalTextureFlag", "u_normalTexture", "v_normalUV") : "")
                + (secondNormalMap ? texture("bumpTextureFlag", "u_secondNormalTexture", "v_secondNormalUV") : "")
                + "#ifdef reflectionTextureFlag\n"
                + "    uniform sampler2D u_reflectionTexture;\n"
                + "#endif\n"
                + uniform("diffuseColorFlag", "vec4 u_diffuseColor")
                + uniform("specularColorFlag", "vec4 u_specularColor")
                + uniform("reflectionColorFlag", "vec4 u_reflectionColor")
                + uniform("emissiveColorFlag", "vec4 u_emissiveColor")
                + uniform("shininessFlag", "float u_shininess")
                + uniform("specularCoeffFlag", "float u_specularCoeff")
                + uniform("alphaTestFlag", "float u_alphaTest")
                + "vec4 getReflection(vec3 V, vec3 N) {\n"
                + "#if defined(reflectionTextureFlag)\n"
                + "    vec3 R = reflect(-V, N);\n"
                + "    vec4 reflection = texture2D(u_reflectionTexture, vec2(dot(R, u_cameraRight), dot(R, u_cameraUp)) * 0.5 + 0.5);\n"
                + "    #ifdef reflectionColorFlag\n"
                + "        reflection *= u_reflectionColor;\n"
                + "    #endif\n"
                + "    return reflection;\n"
                + "#elif defined(reflectionColorFlag)\n"
                + "    return u_reflectionColor;\n"
                + "#else\n"
                + "    return vec4(0.0);\n"
                + "#endif\n"
                + "}\n"
                + functions
                + "void main() {\n"
                + "    vec4 diffuse = vec4(1.0);\n"
                + "#ifdef diffuseColorFlag\n"
                + "    diffuse *= u_diffuseColor;\n"
                + "#endif\n"
                + "#ifdef diffuseTextureFlag\n"
                + "    diffuse *= texture2D(u_diffuseTexture, v_diffuseUV);\n"
                + "#endif\n"
                + "    vec4 specular = vec4(1.0);\n"
                + "#ifdef specularColorFlag\n"
                + "    specular *= u_specularColor;\n"
                + "#endif\n"
                + "#ifdef specularTextureFlag\n"
                + "    specular *= texture2D(u_specularTexture, v_specularUV);\n"
                + "#endif\n"
                + "    float roughness = 0.5;\n"
                + "#ifdef shininessFlag\n"
                + "    roughness = 1.0 - clamp(u_shininess, 0.0, 1.0);\n"
                + "#endif\n"
                + "    float linRou = roughness * roughness;\n"
                + "    vec3 N = normalize(v_normal);\n"
                + (normalMaps ? normalMap("normalTextureFlag", "u_normalTexture", "v_normalUV") : "")
                + (secondNormalMap ? normalMap("bumpTextureFlag", "u_secondNormalTexture", "v_secondNormalUV") : "")
                + "    vec3 V = normalize(u_cameraPosition.xyz - v_position);\n"
                + "    vec3 L = normalize(vec3(-0.433, 0.866, 0.25));\n"
                + "    vec3 H = normalize(L + V);\n"
                + "    float NdH = max(dot(N, H), 0.0);\n"
                + "    float NdV = max(dot(N, V), 0.0005);\n"
                + "    float NdL = max(dot(N, L), 0.0);\n"
                + "    float VdH = max(dot(V, H), 0.0);\n"
                + "    float alpha = diffuse.a * u_opacity;\n"
                + "#ifdef alphaMaskFlag\n"
                + "    alpha *= texture2D(u_alphaMask, v_alphaMaskUV).r;\n"
                + "#endif\n"
                + "    vec4 specularTerm = vec4(0.0);\n"
                + specular
                + "    float light = 0.4 + 0.6 * (0.6 * NdL + 0.4 * max(dot(N, normalize(vec3(0.612, 0.5, -0.612))), 0.0));\n"
                + "    vec3 color = diffuse.rgb * light + specularTerm.rgb;\n"
                + "#ifdef ambientTextureFlag\n"
                + "    color *= texture2D(u_ambientTexture, v_ambientUV).rgb;\n"
                + "#endif\n"
                + "#ifdef emissiveColorFlag\n"
                + "    color += u_emissiveColor.rgb;\n"
                + "#endif\n"
                + "#ifdef alphaTestFlag\n"
                + "    if (alpha <= u_alphaTest) {\n"
                + "        discard;\n"
                + "    }\n"
                + "#endif\n"
                + "    gl_FragColor = vec4(clamp(color, 0.0, 1.0), alpha);\n"
                + "}\n";
    }

    /**
     * Declares a texture's sampler and its UV varying under one flag. The varying name has to
     * match the one the vertex shader writes.
     */
    private static String texture(final String flag, final String sampler, final String varying) {
        return "#ifdef " + flag + "\n"
                + "    uniform sampler2D " + sampler + ";\n"
                + "    varying vec2 " + varying + ";\n"
                + "#endif\n";
    }

    /**
     * Declares one uniform, given as type and name, only when its flag is defined.
     */
    private static String uniform(final String flag, final String declaration) {
        return "#ifdef " + flag + "\n"
                + "    uniform " + declaration + ";\n"
                + "#endif\n";
    }

    /** Turns N by the tangent-space normal read from the map (needs the mesh's tangents). */
    private static String normalMap(final String flag, final String sampler, final String varying) {
        // T is the tangent with its N component removed, and B completes the frame. The texel is
        // moved from 0..1 to -1..1 before it is turned into world space, so a texel of (0.5, 0.5,
        // 1.0) gives (0, 0, 1) and leaves N unchanged. The braces scope T, B and mapped so the
        // second block can reuse those names, and that block bends the N the first one left.
        // Without tangentFlag the block drops out and N stays the interpolated normal.
        return "#if defined(" + flag + ") && defined(tangentFlag)\n"
                + "    {\n"
                + "        vec3 T = normalize(v_tangent - N * dot(N, v_tangent));\n"
                + "        vec3 B = cross(N, T);\n"
                + "        vec3 mapped = texture2D(" + sampler + ", " + varying + ").xyz * 2.0 - 1.0;\n"
                + "        N = normalize(mat3(T, B, N) * mapped);\n"
                + "    }\n"
                + "#endif\n";
    }
}
