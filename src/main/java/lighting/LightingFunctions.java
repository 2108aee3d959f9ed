package lighting;

import glsl.GlslFunction;

/**
 * The lighting of the PBR shader for GLSL 1.20 and later: each function adds one light to result,
 * the diffuse part without the albedo (the shader multiplies it in afterwards). They read
 * v_position, u_cameraPosition and u_iblLight, and use the BRDF terms fresnelSchlick,
 * ggxDistribution, smithSchlickGGX and lineariseRoughness.
 */
public enum LightingFunctions {
  PONCTUAL_LIGHTING(new GlslFunction("void", "ponctualLighting",
      "PonctualLight light, FragmentDataInput pos, MaterialInput material, inout LightCalculationOutput result",
      "    vec3 lightPos = light.position + light.followCamera * u_cameraPosition.xyz;\n"
          + "    vec3 L = normalize(lightPos - v_position);\n"
          + directLight("fresnelSchlick(material.F0, VdH)",
              "ggxDistribution(NdH, alpha) * smithSchlickGGX(NdV, NdL, alpha) / (4.0 * NdV * NdL)"))),
  DIRECTIONAL_LIGHTING(new GlslFunction("void", "directionalLighting",
      "DirectionalLight light, FragmentDataInput pos, MaterialInput material, inout LightCalculationOutput result",
      "    vec3 L = normalize(mix(-light.direction, pos.V, light.followCamera));\n"
          + directLight("fresnelSchlick(material.F0, VdH)",
              "ggxDistribution(NdH, alpha) * smithSchlickGGX(NdV, NdL, alpha) / (4.0 * NdV * NdL)"))),
  NEW_IBL_LIGHTING(new GlslFunction("void", "iblLighting",
      "FragmentDataInput pos, MaterialInput material, inout LightCalculationOutput result",
      imageLight("fresnelSchlick(material.F0, NdV)")));

  public final GlslFunction function;

  LightingFunctions(final GlslFunction function) {
    this.function = function;
  }

  public String define() {
    return function.define();
  }

  public String call(final String... arguments) {
    return function.call(arguments);
  }

  /**
   * The body shared by the direct lights, once L (the direction to the light) is set: the
   * Lambert diffuse part weighted by what the Fresnel term leaves, and the specular part.
   */
  static String directLight(final String fresnel, final String specularTerm) {
    return "    float NdL = dot(pos.N, L);\n"
        + "    if (NdL <= 0.0) {\n"
        + "        return;\n"
        + "    }\n"
        + "    vec3 H = normalize(L + pos.V);\n"
        + "    float NdV = max(dot(pos.N, pos.V), 0.0005);\n"
        + "    float NdH = max(dot(pos.N, H), 0.0);\n"
        + "    float VdH = max(dot(pos.V, H), 0.0);\n"
        + "    float HdX = dot(H, pos.X);\n"
        + "    float HdY = dot(H, pos.Y);\n"
        + "    float alpha = lineariseRoughness(material.roughness);\n"
        + "    vec3 F = " + fresnel + ";\n"
        + "    vec3 radiance = light.color * NdL;\n"
        + "    result.specularColor += F * (" + specularTerm + ") * radiance;\n"
        + "    result.diffuseColor += (vec3(1.0) - F) * InvPi * radiance;\n";
  }

  /**
   * The image-based light: irradiance from the three matrices, and the reflection read from the
   * pre-filtered maps of the two roughness levels around the material's, scaled by the split-sum
   * BRDF (the table when useLutTexture is defined, else Karis' fit).
   */
  static String imageLight(final String fresnel) {
    return "    vec4 n = vec4(pos.N, 1.0);\n"
        + "    vec3 irradiance = vec3(dot(n, u_iblLight.diffuseSH[0] * n),\n"
        + "                           dot(n, u_iblLight.diffuseSH[1] * n),\n"
        + "                           dot(n, u_iblLight.diffuseSH[2] * n));\n"
        + "    float NdV = max(dot(pos.N, pos.V), 0.0005);\n"
        + "    vec3 F = " + fresnel + ";\n"
        + "    result.diffuseColor += (vec3(1.0) - F) * max(irradiance, vec3(0.0));\n"
        + "    vec3 R = reflect(-pos.V, pos.N);\n"
        + "    float u = atan(R.z, R.x) * 0.5 * InvPi + 0.5;\n"
        + "    float v = acos(clamp(R.y, -1.0, 1.0)) * InvPi;\n"
        + "    vec3 env0 = texture2D(u_iblLight.envTexture[0], vec2(fract(u + u_iblLight.envOffsets[0]), v)).rgb * u_iblLight.envCoeffs[0];\n"
        + "    vec3 env1 = texture2D(u_iblLight.envTexture[1], vec2(fract(u + u_iblLight.envOffsets[1]), v)).rgb * u_iblLight.envCoeffs[1];\n"
        + "    vec3 env2 = texture2D(u_iblLight.envTexture[2], vec2(fract(u + u_iblLight.envOffsets[2]), v)).rgb * u_iblLight.envCoeffs[2];\n"
        + "    float level = clamp(material.roughness, 0.0, 1.0) * 2.0;\n"
        + "    vec3 prefiltered = level < 1.0 ? mix(env0, env1, level) : mix(env1, env2, level - 1.0);\n"
        + "#ifdef useLutTexture\n"
        + "    vec2 brdf = texture2D(u_iblLight.lutTexture, vec2(NdV, material.roughness)).rg;\n"
        + "#else\n"
        + "    vec4 c0 = vec4(-1.0, -0.0275, -0.572, 0.022);\n"
        + "    vec4 c1 = vec4(1.0, 0.0425, 1.04, -0.04);\n"
        + "    vec4 r = material.roughness * c0 + c1;\n"
        + "    float a004 = min(r.x * r.x, exp2(-9.28 * NdV)) * r.x + r.y;\n"
        + "    vec2 brdf = vec2(-1.04, 1.04) * a004 + r.zw;\n"
        + "#endif\n"
        + "    result.specularColor += prefiltered * (material.F0 * brdf.x + brdf.y);\n";
  }
}
