/*
 * Joins the shared legacy vertex pieces into one constant GLSL source for the LOW program, which
 * computes its lighting per vertex. POSITION opens main because the light and reflection lines
 * read its n and viewDir.
 */
package legacy;

/**
 * The vertex shader of the LOW legacy program: lighting per vertex (v_lightColor) and, under
 * reflectionTextureFlag, the sphere-map offset and the facing ratio for the reflection.
 */
public final class LowShaderFlags {
  private LowShaderFlags() {
  }

  /**
   * v_sphereMap is the world normal projected on the camera's right and up axes, each in -1..1.
   * v_fresnel is 1 for a normal facing the camera and is clamped to 0 from the grazing angle
   * onward.
   */
  public static final String vertexSource = LegacyVertexSource.HEADER
      + "varying vec3 v_lightColor;\n"
      + "#ifdef reflectionTextureFlag\n"
      + "    varying vec2 v_sphereMap;\n"
      + "    varying float v_fresnel;\n"
      + "#endif\n"
      + LegacyVertexSource.uvDeclaration("diffuseTextureFlag", "diffuse")
      + LegacyVertexSource.uvDeclaration("specularTextureFlag", "specular")
      + LegacyVertexSource.uvDeclaration("ambientTextureFlag", "ambient")
      + LegacyVertexSource.uvDeclaration("alphaMaskFlag", "alphaMask")
      + "void main() {\n"
      + LegacyVertexSource.POSITION
      + LegacyVertexSource.VERTEX_LIGHT
      + "    v_lightColor = light;\n"
      + "#ifdef reflectionTextureFlag\n"
      + "    v_sphereMap = vec2(dot(n, u_cameraRight), dot(n, u_cameraUp));\n"
      + "    v_fresnel = clamp(dot(n, viewDir), 0.0, 1.0);\n"
      + "#endif\n"
      + LegacyVertexSource.uvSetter("diffuseTextureFlag", "diffuse")
      + LegacyVertexSource.uvSetter("specularTextureFlag", "specular")
      + LegacyVertexSource.uvSetter("ambientTextureFlag", "ambient")
      + LegacyVertexSource.uvSetter("alphaMaskFlag", "alphaMask")
      + "}\n";
}
