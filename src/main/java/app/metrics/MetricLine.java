/*
 * Immutable label/value pair with value-based equality. equals compares both strings through
 * Intrinsics.areEqual, which treats two nulls as equal.
 */
package app.metrics;

import kotlin.jvm.internal.Intrinsics;

/**
 * Line with a label and a value.
 */
public final class MetricLine {
  public final String label;
  public final String value;

  @Override
  public final String toString() {
    return "MetricLine(label=" + this.label + ", value=" + this.value + ')';
  }

  public MetricLine(String label, String value) {
    this.label = label;
    this.value = value;
  }

  @Override
  public final boolean equals(Object o) {
    if (this != o) {
      if (o instanceof MetricLine) {
        MetricLine other = (MetricLine)o;
        if (Intrinsics.areEqual(this.label, other.label) && Intrinsics.areEqual(this.value, other.value)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // Example: label "a" (hash 97) and value "b" (hash 98) give 97*31+98 = 3105. Both fields must
    // be non-null here; MetricLineBuilder.addLine stores empty strings in place of null.
    int hash = this.label.hashCode() * 31 + this.value.hashCode();
    return hash;
  }
}
