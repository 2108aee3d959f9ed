package common;

import pools.ObjectResetter;

/**
 * A pool resetter chosen by kind. Kind 21 is the default resetter of FactoryPools: it leaves each
 * released object as it is, so a pool using it only recycles instances.
 */
public final class IndexedCallback implements ObjectResetter {
    public final int kind;

    public IndexedCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void reset(Object object) {
        // Released objects keep their state; their own release code clears what must not leak.
    }
}
