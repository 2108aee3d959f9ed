/*
 * RxJava error consumer that forwards each throwable to the presenter's reportError, which
 * launches a SplashLoadContinuation for it on the main dispatcher.
 */
package app.splashscreen;

public final class ErrorConsumer implements io.reactivex.rxjava3.functions.Consumer {

  public final SplashScreenPresenter presenter;

  public ErrorConsumer(SplashScreenPresenter splashScreenPresenter) {
    presenter = splashScreenPresenter;
  }

  @Override
  public void accept(Object obj) {
    Throwable e = (Throwable) obj;
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(e, "throwable");
    SplashScreenPresenter.reportError(presenter, e);
  }
}
