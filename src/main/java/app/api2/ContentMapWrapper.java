package app.api2;

import java.util.Map;

import app.sqlquery.ValueMap;

import xe.n_2;

import zf.g;

/**
 * Wraps a content map in a ValueMap, in the same way as ContentHashWrapper.
 */
public final class ContentMapWrapper implements n_2 {

  public static final ContentMapWrapper instance = new ContentMapWrapper();

  @Override
  public final Object apply(Object in) {
    final Map contentMap = (Map) in;
    g.l(contentMap, "content");
    return new ValueMap(contentMap, true);
  }

}
