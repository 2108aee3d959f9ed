package android.support.v4.media;

import android.os.StrictMode;
import android.util.Log;

import concurrent.thread.NamedThreadFactory;

/**
 * Runnable carrying two captured values; {@link #a} selects which action runs with them.
 */
public final class i_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    public i_2(int a, Object b, Object c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public void run() {
        switch (this.a) {
            default: {
                // 2: the body of a thread made by NamedThreadFactory (b), running its task (c).
                NamedThreadFactory factory = (NamedThreadFactory) this.b;
                Runnable task = (Runnable) this.c;
                // A factory that forbids network operations makes any network call on its
                // threads fail at once.
                if (factory.daemon) {
                    StrictMode.setThreadPolicy(
                            new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                try {
                    task.run();
                } catch (Throwable t) {
                    // An uncaught failure of one task is logged and does not end the thread.
                    Log.e("GlideExecutor", "Request threw uncaught throwable", t);
                }
                return;
            }
        }
    }
}
