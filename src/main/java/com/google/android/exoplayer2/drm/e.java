package com.google.android.exoplayer2.drm;

import app.configsync.ModelStatus;
import io.reactivex.rxjava3.functions.BiFunction;

/**
 * Combines the model statuses of a selection's configurations: the selection is valid only when
 * every configuration is, else it takes the first status that is not valid.
 */
public final class e implements BiFunction<ModelStatus, ModelStatus, ModelStatus> {
    @Override
    public ModelStatus apply(ModelStatus first, ModelStatus second) {
        return first != ModelStatus.VALID ? first : second;
    }
}
