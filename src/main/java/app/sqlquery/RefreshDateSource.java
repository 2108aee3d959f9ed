/*
 * An RxJava transformer that turns a stream of last-update dates into TableRows for refresh_dates,
 * tagged with this source's table name.
 */
package app.sqlquery;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableTransformer;

import kotlin.jvm.internal.Intrinsics;

import org.reactivestreams.Publisher;

public final class RefreshDateSource implements FlowableTransformer {
    public final String tableName;

    public RefreshDateSource(String tableName) {
        Intrinsics.checkNotNullParameter(tableName, "tableName");
        this.tableName = tableName;
    }

    @Override
    public final Publisher apply(Flowable flowable) {
        Intrinsics.checkNotNullParameter(flowable, "lastUpdateDate");
        // map emits one TableRows per incoming date, in order; errors and completion pass through
        // unchanged.
        return flowable.map(new RefreshDateMapper(this));
    }

    public static final String getTableName(RefreshDateSource source) {
        return source.tableName;
    }
}
