package app.api2;

import java.util.Map;

import app.sqlquery.ValueMap;

import xe.n_2;

import zf.g;

/**
 * Wraps a diff response map in a ValueMap, in the same way as ContentHashWrapper.
 */
public final class DiffHashWrapper implements n_2 {

  public static final DiffHashWrapper instance = new DiffHashWrapper();

  @Override
  public final Object apply(Object in) {
    final Map content = (Map) in;
    g.l(content, "content");
    return new ValueMap(content, true);
  }

}
