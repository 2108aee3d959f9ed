/*
 * Rx consumer for an updated path: it casts the value to List and requires it non-null, then only
 * calls getClass on the owner's pathState, which throws a NullPointerException if that state is
 * null; the path itself is not kept.
 */
package app.dorraren;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PathUpdateListener implements io.reactivex.rxjava3.functions.Consumer {

  public final ChooserPresenter owner;

  @Override
  public void accept (Object path) {
    Intrinsics.checkNotNullParameter((List)path, "updatedPath");
    this.owner.pathState.getClass();
  }

  public PathUpdateListener(ChooserPresenter owner) {
    super();
    this.owner = owner;
  }

}
