package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import app.api.CacheStateTable;
import io.reactivex.rxjava3.functions.Action;
import storage.StorageAccessors;

/**
 * A step of the catalogue download, chosen by its kind.
 * Kind 1: the last endpoint of the sync order is stored, so the cache state records that the API
 * data is downloaded (the post process and the documents are still to come).
 */
public final class a_2 implements Action {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                CacheStateTable.updateState$default(CacheStateTable.instance,
                        StorageAccessors.INSTANCE.getDatabase().connection, true, null, null, null, 0, null);
                break;
            default:
                throw new IllegalStateException("Unknown download step " + kind);
        }
    }
}
