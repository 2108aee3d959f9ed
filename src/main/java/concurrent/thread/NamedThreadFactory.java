/*
 * Creates threads through an underlying factory and names each one with a shared prefix and a
 * running number.
 */
package concurrent.thread;

import android.support.v4.media.i_2;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import pool.SimplePoolConfig;

public final class NamedThreadFactory implements ThreadFactory {
    public final AtomicInteger threadCounter = new AtomicInteger();
    public final ThreadFactory threadFactory;
    public final String namePrefix;
    public final boolean daemon;
    public final PoolConfig poolConfig;

    public NamedThreadFactory(
            DefaultThreadFactory impl, String namePrefix, SimplePoolConfig poolConfig, boolean daemon) {
        this.threadFactory = impl;
        this.namePrefix = namePrefix;
        this.poolConfig = poolConfig;
        this.daemon = daemon;
    }

    @Override
    public Thread newThread(final Runnable runnable) {
        // The task is wrapped together with this factory before the underlying factory builds the
        // thread.
        Runnable wrapped = new i_2(2,this,runnable);

        Thread result = threadFactory.newThread(wrapped);
        // getAndIncrement hands out 0, 1, 2 and so on, with no repeats across threads. With prefix
        // "disk", the first thread is glide-disk-thread-0.
        result.setName("glide-" + namePrefix + "-thread-" + threadCounter.getAndIncrement());
        return result;
    }

}
