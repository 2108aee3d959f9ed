package program;

import quality.QualityLevel;

/** The vertex and fragment sources of one shader program, for one quality level. */
public final class ShaderProgramEntry {
  public final QualityLevel quality;
  public final String vertexSource;
  public final String fragmentSource;

  public ShaderProgramEntry(final QualityLevel quality, final String vertexSource, final String fragmentSource) {
    this.quality = quality;
    this.vertexSource = vertexSource;
    this.fragmentSource = fragmentSource;
  }

  /** The vertex source with prefix (usually #defines) in front. */
  public String prefixedVertexSource(final String prefix) {
    return prefix + vertexSource;
  }

  /** The fragment source with prefix (usually #defines) in front. */
  public String prefixedFragmentSource(final String prefix) {
    return prefix + fragmentSource;
  }
}
