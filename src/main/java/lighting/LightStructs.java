package lighting;

import glsl.GlslStruct;

/**
 * The light uniforms of the PBR shader; the renderer sets their members by name (for example
 * u_ponctualLight[0].color, u_iblLight.envTexture[1]).
 */
public enum LightStructs {
  /**
   * Image-based light: three irradiance matrices (one a colour channel, E = nᵀMn with n = (N, 1)),
   * three pre-filtered environment maps (equirectangular, roughness 0, 0.5 and 1) with their
   * horizontal offset and intensity, and the split-sum BRDF table when useLutTexture is defined.
   */
  IBL_LIGHT_STRUCT(new GlslStruct("IblLight",
      "#ifdef useLutTexture\n    sampler2D lutTexture;\n#endif",
      "mat4 diffuseSH[3];",
      "sampler2D envTexture[3];",
      "float envOffsets[3];",
      "float envCoeffs[3];")),
  /** A point light; with followCamera at 1 its position is relative to the camera. */
  PONCTUAL_LIGHT_STRUCT(new GlslStruct("PonctualLight", "vec3 color;", "vec3 position;", "float followCamera;")),
  /** A directional light; with followCamera at 1 it shines from the camera. */
  DIRECTIONAL_LIGHT_STRUCT(new GlslStruct("DirectionalLight", "vec3 color;", "vec3 direction;", "float followCamera;"));

  public final GlslStruct struct;

  LightStructs(final GlslStruct struct) {
    this.struct = struct;
  }

  public String define() {
    return struct.define();
  }

  public String var(final String variable) {
    return struct.var(variable);
  }
}
