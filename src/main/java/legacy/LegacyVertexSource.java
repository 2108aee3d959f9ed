package legacy;

/**
 * Builds the vertex shaders of the legacy (non-PBR) programs. Each texture's UV is the first
 * texture coordinates moved by its transform (offset in xy, scale in zw), under the texture's flag.
 */
final class LegacyVertexSource {
  private LegacyVertexSource() {
  }

  static final String HEADER = "attribute vec3 a_position;\n"
      + "attribute vec3 a_normal;\n"
      + "#ifdef tangentFlag\n"
      + "    attribute vec3 a_tangent;\n"
      + "#endif\n"
      + "attribute vec2 a_texCoord0;\n"
      + "uniform mat4 u_projViewTrans;\n"
      + "uniform mat4 u_worldTrans;\n"
      + "uniform mat3 u_normalMatrix;\n"
      + "uniform vec4 u_cameraPosition;\n"
      + "uniform vec3 u_cameraRight;\n"
      + "uniform vec3 u_cameraUp;\n";

  /** The varying, its transform uniform, and the statement that sets it, for one texture. */
  static String uvDeclaration(final String flag, final String name) {
    return "#ifdef " + flag + "\n"
        + "    uniform vec4 u_" + name + "UVTransform;\n"
        + "    varying vec2 v_" + name + "UV;\n"
        + "#endif\n";
  }

  static String uvSetter(final String flag, final String name) {
    return "#ifdef " + flag + "\n"
        + "    v_" + name + "UV = u_" + name + "UVTransform.xy + a_texCoord0 * u_" + name + "UVTransform.zw;\n"
        + "#endif\n";
  }

  /**
   * Statements that compute, from the world normal n and the direction to the camera viewDir, the
   * vertex light (an ambient part and two fixed lights from above) into the vec3 light.
   */
  static final String VERTEX_LIGHT = "    const vec3 light1 = vec3(-0.433, 0.866, 0.25);\n"
      + "    const vec3 light2 = vec3(0.612, 0.5, -0.612);\n"
      + "    float diffuse = 0.6 * max(dot(n, light1), 0.0) + 0.4 * max(dot(n, light2), 0.0);\n"
      + "    vec3 light = vec3(0.4 + 0.6 * diffuse);\n";

  /** The world position and normal, the direction to the camera, and gl_Position. */
  static final String POSITION = "    vec4 worldPos = u_worldTrans * vec4(a_position, 1.0);\n"
      + "    vec3 n = normalize(u_normalMatrix * a_normal);\n"
      + "    vec3 viewDir = normalize(u_cameraPosition.xyz - worldPos.xyz);\n"
      + "    gl_Position = u_projViewTrans * worldPos;\n";
}
