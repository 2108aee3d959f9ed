package app.api2;

import com.talrerel.osmose.core.model.objects.server.Date;

import xe.n_2;

import zf.g;

/**
 * Caches each incoming date through Date.cacheDate and passes the same object on.
 */
public final class DateCacher implements n_2 {

  public static final DateCacher instance = new DateCacher();

  @Override
  public final Object apply(Object in) {
    final Date date = (Date) in;
    g.l(date, "date");
    Date.cacheDate(date);
    return date;
  }

}
