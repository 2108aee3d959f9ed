package glsl;

/** A GLSL function: its definition, and calls of it by name. */
public final class GlslFunction {
  public final String returnType;
  public final String name;
  /** The parameters, as written between the parentheses. */
  public final String parameters;
  public final String body;

  public GlslFunction(final String returnType, final String name, final String parameters, final String body) {
    this.returnType = returnType;
    this.name = name;
    this.parameters = parameters;
    this.body = body;
  }

  /** The definition, ending with a new line. */
  public String define() {
    return returnType + " " + name + "(" + parameters + ") {\n" + body + "}\n";
  }

  /** A call with the given argument expressions, without the semicolon. */
  public String call(final String... arguments) {
    return name + "(" + String.join(", ", arguments) + ")";
  }
}
