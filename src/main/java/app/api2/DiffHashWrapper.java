/*
 * Wraps each Map from the diff stream as a new ValueMap with the flag true; DiffFetcher applies
 * this mapping to every flattened item.
 */
package app.api2;

import java.util.Map;

import app.sqlquery.ValueMap;

import io.reactivex.rxjava3.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class DiffHashWrapper implements Function {

  public static final DiffHashWrapper instance = new DiffHashWrapper();

  @Override
  public final Object apply(Object in) {
    final Map content = (Map) in;
    Intrinsics.checkNotNullParameter(content, "content");
    return new ValueMap(content, true);
  }

}
