package fonts;

/** Measures texts as a font draws them. */
public interface TextMeasurer {
  /** The width and height of text, in pixels. */
  float[] measure(String text);
}
