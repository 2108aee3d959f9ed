/*
 * Builds the GLSL vertex source of the HIGH program from LegacyVertexSource's shared header and
 * position code. It adds varyings for the world position, the normal, an optional tangent, and one
 * texture coordinate for each texture flag, and leaves all lighting to the fragment shader.
 */
package legacy;

/**
 * The vertex shader of the HIGH legacy program: the fragment lights each pixel, so this passes the
 * world position, normal and tangent and the texture coordinates only.
 */
public final class HighShaderFlags {
  private HighShaderFlags() {
  }

  /**
   * Each texture's varying is declared and set under the same flag name, so a flag must match
   * between the two lists. worldPos and n come from the POSITION part, and the tangent is
   * normalized after u_normalMatrix.
   */
  public static final String vertexSource = LegacyVertexSource.HEADER
      + "varying vec3 v_position;\n"
      + "varying vec3 v_normal;\n"
      + "#ifdef tangentFlag\n"
      + "    varying vec3 v_tangent;\n"
      + "#endif\n"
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
      + LegacyVertexSource.uvSetter("diffuseTextureFlag", "diffuse")
      + LegacyVertexSource.uvSetter("specularTextureFlag", "specular")
      + LegacyVertexSource.uvSetter("normalTextureFlag", "normal")
      + LegacyVertexSource.uvSetter("bumpTextureFlag", "secondNormal")
      + LegacyVertexSource.uvSetter("ambientTextureFlag", "ambient")
      + LegacyVertexSource.uvSetter("alphaMaskFlag", "alphaMask")
      + "}\n";
}
