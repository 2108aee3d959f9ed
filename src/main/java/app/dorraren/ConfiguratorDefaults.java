/*
 * Fills default arguments for closeConfiguratorInternal. Bit 1 of mask forces the first flag to
 * false and bit 2 the second, so mask 3 passes false, false whatever was given.
 */
package app.dorraren;

public abstract class ConfiguratorDefaults {
  // Applies the default argument values selected by the mask before delegating.
  public static void closeConfiguratorInternal$default(ConfiguratorContract configurator, boolean first, boolean second, int mask, Object superMarker) {
    if (superMarker != null) {
      throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: closeConfiguratorInternal");
    }
    boolean firstValue = (mask & 1) != 0 ? false : first;
    boolean secondValue = (mask & 2) != 0 ? false : second;
    ((ControllerOperation)configurator).closeConfiguratorInternal(firstValue, secondValue);
  }
}
