package quality;

/** The rendering quality the shaders are chosen for. */
public enum QualityLevel {
  LOW,
  MEDIUM,
  HIGH
}
