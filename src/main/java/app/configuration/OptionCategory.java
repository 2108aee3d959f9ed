package app.configuration;

/**
 * Categories of optional choices, such as themes or possibilities.
 */
public enum OptionCategory {
  /**
   * Declaration order fixes ordinal() and values() order, so reordering changes both.
   */
  ACCESSORIES,
  MODULES_PAIRING,
  POSSIBILITIES,
  THEMES;
}
