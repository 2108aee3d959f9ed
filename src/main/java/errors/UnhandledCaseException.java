package errors;

/**
 * Thrown by a switch over an enum that meets a constant none of its cases handles (the value
 * passed identifies the kind of switch).
 */
public final class UnhandledCaseException extends IllegalStateException {
    public UnhandledCaseException(int kind) {
        super("Unhandled case (" + kind + ")");
    }
}
