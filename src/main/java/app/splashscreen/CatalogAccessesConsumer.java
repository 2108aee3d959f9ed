/*
 * Passes a received list of catalog accesses to the presenter for display. Any throwable raised
 * while displaying is caught and sent to the presenter's reportError instead of reaching the
 * RxJava stream.
 */
package app.splashscreen;

import java.util.List;

public final class CatalogAccessesConsumer implements io.reactivex.rxjava3.functions.Consumer {

  public final SplashScreenPresenter presenter;

  public CatalogAccessesConsumer(SplashScreenPresenter splashScreenPresenter) {
    presenter = splashScreenPresenter;
  }

  @Override
  public void accept(Object obj) {
    List list = (List) obj;
    SplashScreenPresenter target = presenter;
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "catalogAccesses");
    try {
      SplashScreenPresenter.displayCatalogAccesses(target, list);
    } catch (Throwable e) {
      SplashScreenPresenter.reportError(target, e);
    }
  }
}
