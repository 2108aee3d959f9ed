package app.operations;

import callbacks.Callback;

/**
 * An action called back with the result of an operation (the project that a save produced ...).
 */
public interface ActionCallable extends Callback {
}
