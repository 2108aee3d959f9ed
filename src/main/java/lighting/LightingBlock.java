package lighting;

import glsl.GlslFunction;

/**
 * The lighting of the PBR shader for GLSL before 1.20: the same lights as {@link LightingFunctions},
 * with the older terms fresnelSchlickOld, gtr2Anisotropic (here with the same roughness on both
 * axes) and smithGGXGeometry.
 */
public enum LightingBlock {
  PONCTUAL_LIGHTING(new GlslFunction("void", "ponctualLightingBlock",
      "PonctualLight light, FragmentDataInput pos, MaterialInput material, inout LightCalculationOutput result",
      "    vec3 lightPos = light.position + light.followCamera * u_cameraPosition.xyz;\n"
          + "    vec3 L = normalize(lightPos - v_position);\n"
          + LightingFunctions.directLight("fresnelSchlickOld(material.F0, VdH)", specular()))),
  DIRECTIONAL_LIGHTING(new GlslFunction("void", "directionalLightingBlock",
      "DirectionalLight light, FragmentDataInput pos, MaterialInput material, inout LightCalculationOutput result",
      "    vec3 L = normalize(mix(-light.direction, pos.V, light.followCamera));\n"
          + LightingFunctions.directLight("fresnelSchlickOld(material.F0, VdH)", specular()))),
  IBL_LIGHTING(new GlslFunction("void", "iblLightingBlock",
      "FragmentDataInput pos, MaterialInput material, inout LightCalculationOutput result",
      LightingFunctions.imageLight("fresnelSchlickOld(material.F0, NdV)")));

  /** D times the two one-way geometry terms (each already divided by its cosine, hence no 4·NdV·NdL). */
  private static String specular() {
    return "gtr2Anisotropic(NdH, HdX, HdY, alpha, alpha) * smithGGXGeometry(NdV, alpha) * smithGGXGeometry(NdL, alpha)";
  }

  public final GlslFunction function;

  LightingBlock(final GlslFunction function) {
    this.function = function;
  }

  public String define() {
    return function.define();
  }

  public String call(final String... arguments) {
    return function.call(arguments);
  }
}
