/*
 * Pass-through mapper that hands each Date to Date.cacheDate as a side effect and then emits that
 * same Date object unchanged.
 */
package app.api2;

import com.talrerel.osmose.core.model.objects.server.Date;

import io.reactivex.rxjava3.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class DateCacher implements Function {

  public static final DateCacher instance = new DateCacher();

  @Override
  public final Object apply(Object in) {
    final Date date = (Date) in;
    Intrinsics.checkNotNullParameter(date, "date");
    Date.cacheDate(date);
    return date;
  }

}
