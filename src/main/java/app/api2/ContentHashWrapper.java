/*
 * Turns each incoming Map into a new ValueMap built with the flag true; it keeps no state, so the
 * one shared instance serves every stream.
 */
package app.api2;

import java.util.Map;

import app.sqlquery.ValueMap;

import io.reactivex.rxjava3.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class ContentHashWrapper implements Function {

  public static final ContentHashWrapper instance = new ContentHashWrapper();

  @Override
  public final Object apply(Object in) {
    final Map content = (Map) in;
    Intrinsics.checkNotNullParameter(content, "content");
    return new ValueMap(content, true);
  }

}
