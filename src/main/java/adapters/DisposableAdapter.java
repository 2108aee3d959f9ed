/*
 * Unregisters the wrapped listener from SelectionHandler when disposed, at most once per adapter.
 */
package adapters;

import app.events.Listener;
import app.observable.Disposable;
import app.picking.SelectionHandler;

/**
 * Ends a listener's registration with the selection broadcaster when disposed.
 */
public final class DisposableAdapter implements Disposable {
    public final Listener listener;
    public final int kind;
    private boolean disposed;

    public DisposableAdapter(final Listener listener, final int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void dispose() {
        if (!disposed) {
            // The flag is set before unregistering, so any later dispose does nothing, even if
            // this unregister fails, and isDisposed reports true from here on.
            disposed = true;
            SelectionHandler.unregister(listener);
        }
    }

    public boolean isDisposed() {
        return disposed;
    }
}
