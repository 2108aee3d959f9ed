package glsl;

/** The structs the PBR fragment shader passes between its lighting functions. */
public enum ShaderStructs {
  /** The surface: its roughness, metalness, colour (linear), reflectance at normal incidence, emission and ambient occlusion. */
  MATERIAL_INPUT(new GlslStruct("MaterialInput",
      "float roughness;", "float metalness;", "vec4 albedo;", "vec3 F0;", "vec3 emissive;", "vec3 ambient;")),
  /** The fragment's frame: direction to the viewer V, normal N, tangent X and bitangent Y. */
  FRAGMENT_DATA_INPUT(new GlslStruct("FragmentDataInput", "vec3 V;", "vec3 N;", "vec3 X;", "vec3 Y;")),
  /** The light gathered so far, split into the diffuse and specular parts. */
  LIGHT_CALCULATION_OUTPUT(new GlslStruct("LightCalculationOutput", "vec3 specularColor;", "vec3 diffuseColor;"));

  public final GlslStruct struct;

  ShaderStructs(final GlslStruct struct) {
    this.struct = struct;
  }

  public String define() {
    return struct.define();
  }

  public String var(final String variable) {
    return struct.var(variable);
  }
}
