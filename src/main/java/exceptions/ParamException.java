package exceptions;

/** A Param does not describe something that can be built. */
public class ParamException extends Exception {
  public ParamException(final String message) {
    super(message);
  }

  public ParamException(final String message, final Throwable cause) {
    super(message, cause);
  }
}
