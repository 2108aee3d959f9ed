package glsl;

/**
 * Textures of the PBR shader that have their own flag, sampler, UV transform and getter. FALLOFF
 * is the colour seen at grazing angles: the shader mixes it with the albedo by N·V.
 */
public enum FalloffSetting {
  FALLOFF("falloff");

  /** The sampler and the flag that enables it. */
  public static final class TextureDeclaration {
    public final String flagName;
    public final String uniformName;
    /** The sampler uniform, declared only under the flag (fragment shader). */
    public final String declaration;

    TextureDeclaration(final String flagName, final String uniformName) {
      this.flagName = flagName;
      this.uniformName = uniformName;
      this.declaration = "#ifdef " + flagName + "\n"
          + "    uniform sampler2D " + uniformName + ";\n"
          + "#endif\n";
    }
  }

  /** The UV transform (offset in xy, scale in zw) and the varying it gives. */
  public static final class TransformDeclaration {
    public final String uniformName;
    public final String varyingName;
    /** The uniform and the varying, under the texture's flag (both shaders). */
    public final String declaration;

    TransformDeclaration(final String flagName, final String uniformName, final String varyingName) {
      this.uniformName = uniformName;
      this.varyingName = varyingName;
      this.declaration = "#ifdef " + flagName + "\n"
          + "    uniform vec4 " + uniformName + ";\n"
          + "    varying vec2 " + varyingName + ";\n"
          + "#endif\n";
    }
  }

  /** The function that reads the texture at the fragment's UV. */
  public static final class Getter {
    public final String functionName;
    public final String definition;

    Getter(final String functionName, final TextureDeclaration texture, final TransformDeclaration transform) {
      this.functionName = functionName;
      this.definition = "#ifdef " + texture.flagName + "\n"
          + "vec4 " + functionName + "() {\n"
          + "    return texture2D(" + texture.uniformName + ", " + transform.varyingName + ");\n"
          + "}\n"
          + "#endif\n";
    }
  }

  public final TextureDeclaration texture;
  public final TransformDeclaration transform;
  public final Getter getter;

  FalloffSetting(final String name) {
    final String capitalized = Character.toUpperCase(name.charAt(0)) + name.substring(1);
    texture = new TextureDeclaration(name + "TextureFlag", "u_" + name + "Texture");
    transform = new TransformDeclaration(texture.flagName, "u_" + name + "UVTransform", "v_" + name + "UV");
    getter = new Getter("get" + capitalized, texture, transform);
  }

  /** Vertex shader statements that set the varying from the first texture coordinates. */
  public String getTransformSetter() {
    return "#ifdef " + texture.flagName + "\n"
        + "    " + transform.varyingName + " = " + transform.uniformName + ".xy + a_texCoord0 * "
        + transform.uniformName + ".zw;\n"
        + "#endif\n";
  }
}
