package exceptions;

/** A command could not run, e.g. because the furniture it names does not exist. */
public class CommandException extends Exception {
  public CommandException(final String message) {
    super(message);
  }

  public CommandException(final String message, final Throwable cause) {
    super(message, cause);
  }
}
