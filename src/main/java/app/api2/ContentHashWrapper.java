package app.api2;

import java.util.Map;

import app.sqlquery.ValueMap;

import xe.n_2;

import zf.g;

/**
 * Wraps a response map in a ValueMap, in the same way as DiffHashWrapper and ContentMapWrapper.
 */
public final class ContentHashWrapper implements n_2 {

  public static final ContentHashWrapper instance = new ContentHashWrapper();

  @Override
  public final Object apply(Object in) {
    final Map content = (Map) in;
    g.l(content, "content");
    return new ValueMap(content, true);
  }

}
