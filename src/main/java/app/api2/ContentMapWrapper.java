/*
 * Does the same mapping as ContentHashWrapper and DiffHashWrapper: each Map becomes a new ValueMap
 * with the flag true, and a null map makes the call throw.
 */
package app.api2;

import java.util.Map;

import app.sqlquery.ValueMap;

import io.reactivex.rxjava3.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class ContentMapWrapper implements Function {

  public static final ContentMapWrapper instance = new ContentMapWrapper();

  @Override
  public final Object apply(Object in) {
    final Map contentMap = (Map) in;
    Intrinsics.checkNotNullParameter(contentMap, "content");
    return new ValueMap(contentMap, true);
  }

}
