/*
 * Unchecked exception whose message is a newline, then the given class's simple name in brackets,
 * then the text; when a cause is given, the cause's message is appended.
 */
package app.exceptions;

public class ModelException extends RuntimeException {

  public ModelException(final Class cls, final String message) {
    super("\n[" + cls.getSimpleName() + "] - " + message);
  }

  public ModelException(final Class cls, final String message, final Throwable cause) {
    super(
        "\n[" + cls.getSimpleName() + "] - " + message + (cause != null ? cause.getMessage() : ""),
        cause);
  }
}
