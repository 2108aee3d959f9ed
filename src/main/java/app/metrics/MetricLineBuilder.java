package app.metrics;

import java.util.ArrayList;

public final class MetricLineBuilder {
  public final ArrayList<MetricLine> lines;

  public MetricLineBuilder() {
    this.lines = new ArrayList();
  }

  /**
   * Mask bit 1 drops the label and bit 2 the value, so with mask 3 the stored line holds two empty
   * strings.
   */
  public static void addLineWithDefaults(MetricLineBuilder builder, String label, String value, int mask, Object defaultMarker) {
    label = (mask & 1) != 0 ? (String)null : label;
    value = (mask & 2) != 0 ? (String)null : value;
    builder.addLine((String)label, value);
  }

  /**
   * @param label stored as an empty string when null.
   * @param value stored as an empty string when null.
   */
  public final void addLine(String label, String value) {
    MetricLine line;
    ArrayList lines = this.lines;
    String labelText = label;
    if (label == null) {
      labelText = "";
    }

    String valueText = value;
    if (value == null) {
      valueText = "";
    }

    line = new MetricLine(labelText, valueText);
    // Lines keep insertion order.
    lines.add(line);
  }
}
