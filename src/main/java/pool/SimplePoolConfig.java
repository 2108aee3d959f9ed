package pool;

import concurrent.thread.PoolConfig;

/** The configuration of a pool of threads: how many threads it runs at most. */
public final class SimplePoolConfig implements PoolConfig {
    public final int maxThreads;

    public SimplePoolConfig(int maxThreads) {
        this.maxThreads = maxThreads;
    }
}
