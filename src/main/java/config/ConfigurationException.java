package config;

/** A furniture's configuration cannot be applied to its scene object. */
public class ConfigurationException extends Exception {
  /** The object being configured. */
  public final Object object;
  /** The object whose configuration failed. */
  public final Object owner;

  public ConfigurationException(final Object object, final Object owner, final String message) {
    super(message);
    this.object = object;
    this.owner = owner;
  }
}
