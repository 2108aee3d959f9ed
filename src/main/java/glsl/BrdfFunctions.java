package glsl;

/**
 * The terms of the Cook-Torrance specular BRDF. The first four are for GLSL 1.20 and later; the
 * OLD_, GTR2_ and SMITH_GGX_ ones are the same terms as the older shaders write them. They use
 * Pi and powFive/square from the fragment shader.
 */
public enum BrdfFunctions {
  /** Perceptual roughness to the GGX alpha, kept above zero so highlights stay finite. */
  LINEARISE_ROUGH(new GlslFunction("float", "lineariseRoughness", "float roughness",
      "    float r = clamp(roughness, 0.045, 1.0);\n"
          + "    return r * r;\n")),
  FRESNEL_SCHLICK(new GlslFunction("vec3", "fresnelSchlick", "vec3 F0, float VdH",
      "    return F0 + (vec3(1.0) - F0) * powFive(1.0 - VdH);\n")),
  /** Trowbridge-Reitz (GGX) normal distribution. */
  GGX_ISOTROPIC_DISTRIB(new GlslFunction("float", "ggxDistribution", "float NdH, float alpha",
      "    float a2 = alpha * alpha;\n"
          + "    float d = NdH * NdH * (a2 - 1.0) + 1.0;\n"
          + "    return a2 / (Pi * d * d);\n")),
  /** Smith visibility with Schlick's GGX approximation, for both directions. */
  SMITH_SCHLICK_GGX(new GlslFunction("float", "smithSchlickGGX", "float NdV, float NdL, float alpha",
      "    float k = alpha * 0.5;\n"
          + "    float gv = NdV / (NdV * (1.0 - k) + k);\n"
          + "    float gl = NdL / (NdL * (1.0 - k) + k);\n"
          + "    return gv * gl;\n")),
  OLD_FRESNEL_SCHLICK(new GlslFunction("vec3", "fresnelSchlickOld", "vec3 F0, float VdH",
      "    return F0 + (vec3(1.0) - F0) * pow(1.0 - VdH, 5.0);\n")),
  /** Burley's GTR2 distribution with separate roughness along the tangent X and bitangent Y. */
  GTR2_ANISOTROPIC_DISTRIB(new GlslFunction("float", "gtr2Anisotropic",
      "float NdH, float HdX, float HdY, float ax, float ay",
      "    return 1.0 / (Pi * ax * ay * square(square(HdX / ax) + square(HdY / ay) + NdH * NdH));\n")),
  /** Smith's GGX geometry term for one direction, divided by the cosine (Walter et al.). */
  SMITH_GGX_GEOMETRY_TERM(new GlslFunction("float", "smithGGXGeometry", "float NdV, float alpha",
      "    float a = alpha * alpha;\n"
          + "    float b = NdV * NdV;\n"
          + "    return 1.0 / (NdV + sqrt(a + b - a * b));\n"));

  public final GlslFunction function;

  BrdfFunctions(final GlslFunction function) {
    this.function = function;
  }

  public String define() {
    return function.define();
  }

  public String call(final String... arguments) {
    return function.call(arguments);
  }
}
