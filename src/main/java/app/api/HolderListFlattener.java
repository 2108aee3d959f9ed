/*
 * RxJava function that turns a list of holders into a Completable. When subscribed, the
 * Completable runs an a_2 action built from the code 8, the CacheManager, the list and the data
 * source; fromAction runs it again on each subscription.
 */
package app.api;

import java.util.List;

import app.cache.tables.BaseTable;

public final class HolderListFlattener implements io.reactivex.rxjava3.functions.Function<List, io.reactivex.rxjava3.core.CompletableSource> {

    public final CacheManager holderSource;
    public final ApiDataSource apiSource;

    public HolderListFlattener(final CacheManager holderSource,
                               final BaseTable apiSource) {
        this.holderSource = holderSource;
        this.apiSource = apiSource;
    }

    @Override
    public io.reactivex.rxjava3.core.CompletableSource apply(final List holders) {
        // A null list throws a NullPointerException here, before any action is built.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holders, "holders");
        final CacheManager cacheManager = holderSource;
        final ApiDataSource apiDataSource = apiSource;
        final com.google.android.exoplayer2.audio.a_2 source =
                new com.google.android.exoplayer2.audio.a_2(8, cacheManager, holders, apiDataSource);
        return io.reactivex.rxjava3.core.Completable.fromAction(source);
    }
}
