package concurrent.thread;

import android.os.Process;

import java.util.concurrent.ThreadFactory;

/** Makes the threads of a pool, at a background priority so that they do not slow the screen down. */
public final class DefaultThreadFactory implements ThreadFactory {
    @Override
    public Thread newThread(final Runnable runnable) {
        return new Thread(() -> {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND + Process.THREAD_PRIORITY_MORE_FAVORABLE);
            runnable.run();
        });
    }
}
