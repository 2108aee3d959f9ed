package base;

import app.configsync.DisposableRegistry;

/**
 * Base of the app's managers (ProjectManager ...): the operations a manager runs are kept in its
 * registry under their keys, so that a new operation of a key replaces the one still running.
 * kind tells the manager.
 */
public abstract class BaseManager {
    public final int kind;
    /** The running operations. */
    public final DisposableRegistry registry = new DisposableRegistry();

    protected BaseManager(final int kind) {
        this.kind = kind;
    }
}
