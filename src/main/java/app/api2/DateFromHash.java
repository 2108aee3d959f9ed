/*
 * Reads the long stored under the "date" key of a ValueMap and emits a new Date built from it.
 */
package app.api2;

import com.talrerel.osmose.core.model.objects.server.Date;

import app.sqlquery.ValueMap;

import io.reactivex.rxjava3.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class DateFromHash implements Function {

  public static final DateFromHash instance = new DateFromHash();

  @Override
  public final Object apply(Object in) {
    final ValueMap hash = (ValueMap) in;
    Intrinsics.checkNotNullParameter(hash, "hash");
    final Long boxedTimestamp = hash.getBoxedLong("date");
    // If getBoxedLong yields null, this check throws, so the stream errors instead of emitting a
    // Date.
    Intrinsics.checkNotNull(boxedTimestamp);
    final long timestamp = boxedTimestamp;
    return new Date(timestamp);
  }

}
