package app.api2;

import com.talrerel.osmose.core.model.objects.server.Date;

import app.sqlquery.ValueMap;

import xe.n_2;

import zf.g;

/**
 * Builds a Date from the long stored under the date key of the hash.
 */
public final class DateFromHash implements n_2 {

  public static final DateFromHash instance = new DateFromHash();

  @Override
  public final Object apply(Object in) {
    final ValueMap hash = (ValueMap) in;
    g.l(hash, "hash");
    final Long boxedTimestamp = hash.getBoxedLong("date");
    g.i(boxedTimestamp);
    final long timestamp = boxedTimestamp;
    return new Date(timestamp);
  }

}
