/*
 * Enum constants that each wrap one GlslFunction, whose define text goes into the shader source
 * and whose call text is placed where the helper is used. GLSL needs a function declared before
 * its first call, so definitions come before calls.
 */
package glsl;

/** Small GLSL helpers of the PBR shader. */
public enum ShaderUtilFunctions {
  SQUARE(new GlslFunction("float", "square", "float x", "    return x * x;\n")),
  /** Rotates v by angle (radians) around axis, by Rodrigues' formula. */
  ROTATE_VECTOR(new GlslFunction("vec3", "rotateVector", "vec3 v, vec3 axis, float angle",
      "    vec3 k = normalize(axis);\n"
          + "    float c = cos(angle);\n"
          + "    float s = sin(angle);\n"
          + "    return v * c + cross(k, v) * s + k * dot(k, v) * (1.0 - c);\n")),
  /**
   * Computes x to the fifth with three multiplications: for x = 0.5, x2 = 0.25, and 0.25 * 0.25 *
   * 0.5 = 0.03125.
   */
  POW_FIVE(new GlslFunction("float", "powFive", "float x",
      "    float x2 = x * x;\n"
          + "    return x2 * x2 * x;\n"));

  public final GlslFunction function;

  ShaderUtilFunctions(final GlslFunction function) {
    this.function = function;
  }

  public String define() {
    return function.define();
  }

  public String call(final String... arguments) {
    return function.call(arguments);
  }
}
