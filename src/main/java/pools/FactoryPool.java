/*
 * Pool that falls back to a factory when its underlying pool is empty. acquire takes a pooled
 * object or creates a new one, then clears the released flag of a Poolable's verifier. release
 * sets that flag, resets the object and hands it back to the underlying pool.
 */
package pools;

import android.util.Log;

import androidx.core.util.Pools;

public final class FactoryPool implements Pools.Pool {
    public final Pools.Pool pool;
    public final ObjectFactory factory;
    public final ObjectResetter resetter;

    public FactoryPool(Pools.SynchronizedPool pool, ObjectFactory factory, ObjectResetter resetter) {
        this.pool = pool;
        this.factory = factory;
        this.resetter = resetter;
    }

    @Override // androidx.core.util.Pools.Pool
    public final Object acquire() {
        Object obj_acquire = this.pool.acquire();
        if (obj_acquire == null) {
            obj_acquire = this.factory.create();
            // Level 2 is Log.VERBOSE, so creations are only logged when verbose logging is enabled
            // for the "FactoryPools" tag.
            if (Log.isLoggable("FactoryPools", 2)) {
                Log.v("FactoryPools", "Created new ".concat(String.valueOf(obj_acquire.getClass())));
            }
        }
        if (obj_acquire instanceof Poolable) {
            ((Poolable) obj_acquire).getVerifier().isReleased = false;
        }
        return obj_acquire;
    }

    @Override // androidx.core.util.Pools.Pool
    public final boolean release(Object obj) {
        if (obj instanceof Poolable) {
            ((Poolable) obj).getVerifier().isReleased = true;
        }
        // The object is reset before it is returned to the pool, so a later acquire gets it
        // already cleared. The pool's boolean is returned as is; a SynchronizedPool returns false
        // when it is full.
        this.resetter.reset(obj);
        return this.pool.release(obj);
    }
}
