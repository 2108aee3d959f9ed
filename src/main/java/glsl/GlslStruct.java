package glsl;

/** A GLSL struct: its definition, and declarations of variables of its type. */
public final class GlslStruct {
  public final String name;
  /** The member declarations, each ending with a semicolon. */
  public final String[] members;

  public GlslStruct(final String name, final String... members) {
    this.name = name;
    this.members = members;
  }

  /** The definition, ending with a new line. */
  public String define() {
    final StringBuilder builder = new StringBuilder("struct ").append(name).append(" {\n");
    for (final String member : members) {
      builder.append("    ").append(member).append('\n');
    }
    return builder.append("};\n").toString();
  }

  /** A declaration of variable (which may carry an array size), without the semicolon. */
  public String var(final String variable) {
    return name + " " + variable;
  }
}
