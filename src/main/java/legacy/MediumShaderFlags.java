/*
 * Builds the MEDIUM vertex source from the same shared pieces. It passes the world-space position,
 * the normal and, under tangentFlag, the tangent to the fragment stage, and adds UVs for the
 * normal map and for secondNormal, which bumpTextureFlag gates.
 */
package legacy;

/**
 * The vertex shader of the MEDIUM legacy program: the world position, normal and tangent for the
 * fragment's normal maps, and the vertex light in v_lightColor.rgb with the facing ratio in its
 * alpha.
 */
public final class MediumShaderFlags {
  private MediumShaderFlags() {
  }

  /**
   * The tangent goes through u_normalMatrix like the normal and is normalized. It and its varying
   * exist only under tangentFlag, which matches a_tangent in HEADER. v_lightColor.a holds the
   * clamped facing ratio: 1 when n points at the camera, and 0 at grazing or beyond.
   */
  public static final String vertexSource = LegacyVertexSource.HEADER
      + "varying vec3 v_position;\n"
      + "varying vec3 v_normal;\n"
      + "#ifdef tangentFlag\n"
      + "    varying vec3 v_tangent;\n"
      + "#endif\n"
      + "varying vec4 v_lightColor;\n"
      + LegacyVertexSource.uvDeclaration("diffuseTextureFlag", "diffuse")
      + LegacyVertexSource.uvDeclaration("specularTextureFlag", "specular")
      + LegacyVertexSource.uvDeclaration("normalTextureFlag", "normal")
      + LegacyVertexSource.uvDeclaration("bumpTextureFlag", "secondNormal")
      + LegacyVertexSource.uvDeclaration("ambientTextureFlag", "ambient")
      + LegacyVertexSource.uvDeclaration("alphaMaskFlag", "alphaMask")
      + "void main() {\n"
      + LegacyVertexSource.POSITION
      + "    v_position = worldPos.xyz;\n"
      + "    v_normal = n;\n"
      + "#ifdef tangentFlag\n"
      + "    v_tangent = normalize(u_normalMatrix * a_tangent);\n"
      + "#endif\n"
      + LegacyVertexSource.VERTEX_LIGHT
      + "    v_lightColor = vec4(light, clamp(dot(n, viewDir), 0.0, 1.0));\n"
      + LegacyVertexSource.uvSetter("diffuseTextureFlag", "diffuse")
      + LegacyVertexSource.uvSetter("specularTextureFlag", "specular")
      + LegacyVertexSource.uvSetter("normalTextureFlag", "normal")
      + LegacyVertexSource.uvSetter("bumpTextureFlag", "secondNormal")
      + LegacyVertexSource.uvSetter("ambientTextureFlag", "ambient")
      + LegacyVertexSource.uvSetter("alphaMaskFlag", "alphaMask")
      + "}\n";
}
