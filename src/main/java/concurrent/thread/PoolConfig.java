/*
 * Exposes one shared SimplePoolConfig, built with the argument 8, as a constant.
 */
package concurrent.thread;

import pool.SimplePoolConfig;

public interface PoolConfig {
    SimplePoolConfig defaultPool = new SimplePoolConfig(8);
}
