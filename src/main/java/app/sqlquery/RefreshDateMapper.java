/*
 * Turns one server Date into a single-row write for the refresh_dates table, recording the
 * source's table name and the date's timestamp; RefreshDateSource applies it to each emitted date.
 */
package app.sqlquery;

import com.talrerel.osmose.core.model.objects.server.Date;

import kotlin.collections.CollectionsKt;

import io.reactivex.rxjava3.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class RefreshDateMapper implements Function {
    public final RefreshDateSource source;

    public RefreshDateMapper(RefreshDateSource refreshDateSource) {
        this.source = refreshDateSource;
    }

    @Override
    public Object apply(Object obj) {
        Date date = (Date) obj;
        // A null date fails here, before any row is built.
        Intrinsics.checkNotNullParameter(date, "date");
        ValuesBuilder valuesBuilder = new ValuesBuilder();
        valuesBuilder.putString("table_name", RefreshDateSource.getTableName(this.source));
        valuesBuilder.putLong("timestamp", date.date);
        return new TableRows("refresh_dates", CollectionsKt.listOf(valuesBuilder));
    }
}
