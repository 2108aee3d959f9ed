package modelcomponent;

/** A shade could not be applied to a model. */
public class ShadeApplyException extends RuntimeException {
  public ShadeApplyException(final String message) {
    super(message);
  }

  public ShadeApplyException(final String message, final Throwable cause) {
    super(message, cause);
  }
}
