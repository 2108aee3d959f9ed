/*
 * Wraps a ThreadPoolExecutor behind the ExecutorService interface and forwards every overridden
 * call, toString included, to it unchanged. Two static values sit beside the wrapper for shared
 * use: a volatile task count and a keep-alive of ten seconds.
 */
package concurrent.thread;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class DelegatingExecutorService implements ExecutorService {
    /**
     * Because it is static and volatile, a write from one thread is seen by reads on every other.
     * Volatile alone does not make an increment atomic.
     */
    public static volatile int taskCount;

    /**
     * Ten seconds is converted once when the class loads, giving 10000.
     */
    public static final long keepAliveMillis = TimeUnit.SECONDS.toMillis(10);

    /**
     * Typed as ExecutorService, although the constructor only accepts a ThreadPoolExecutor.
     */
    public final ExecutorService delegate;

    public DelegatingExecutorService(ThreadPoolExecutor impl) {
        delegate = impl;
    }

    @Override public final List invokeAll(Collection tasks)
            throws InterruptedException {
        return delegate.invokeAll(tasks);
    }

    @Override public final Object invokeAny(Collection tasks)
            throws InterruptedException, ExecutionException {
        return delegate.invokeAny(tasks);
    }

    /**
     * Returns the delegate's Future. A rejected task or a shut-down pool surfaces as the
     * delegate's exception, since nothing is caught here.
     */
    @Override public final Future submit(Runnable command) {
        return delegate.submit(command);
    }

    @Override public final List invokeAll(Collection tasks,
                                              long timeout, TimeUnit unit)
            throws InterruptedException {
        return delegate.invokeAll(tasks, timeout, unit);
    }

    @Override public final Object invokeAny(Collection tasks,
                                                long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException,
            TimeoutException {
        return delegate.invokeAny(tasks, timeout, unit);
    }

    @Override public final Future submit(Runnable command, Object result) {
        return delegate.submit(command, result);
    }

    @Override public final Future submit(Callable callable) {
        return delegate.submit(callable);
    }

    @Override public final boolean awaitTermination(long timeout, TimeUnit unit)
            throws InterruptedException {
        return delegate.awaitTermination(timeout, unit);
    }

    @Override
    public final void execute(Runnable command) {
        delegate.execute(command);
    }

    @Override public final boolean isShutdown() {
        return delegate.isShutdown();
    }

    @Override public final boolean isTerminated() {
        return delegate.isTerminated();
    }

    @Override public final void shutdown() {
        delegate.shutdown();
    }

    @Override public final List shutdownNow() {
        // Returns the tasks the delegate never started, as the delegate reports them.
        return delegate.shutdownNow();
    }

    @Override public final String toString() {
        return delegate.toString();
    }

}
