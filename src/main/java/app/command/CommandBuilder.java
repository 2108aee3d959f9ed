package app.command;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Builds an engine {@link Command} of a kind (6 captures the 3D view) and posts it: the file of a
 * capture goes to {@link #callback}.
 */
public final class CommandBuilder {
    public final int kind;

    /** Given the captured file of a capture; may be null. */
    public Function1<? super File, Unit> callback;

    public CommandBuilder(final int kind) {
        this.kind = kind;
    }

    /** Queues the command for the render thread. */
    @SuppressWarnings("unchecked")
    public final void execute() {
        final Command command = new Command(kind);
        command.dispatcher = (Function1<File, Unit>) callback;
        command.execute();
    }
}
