package app.splashscreen;

/**
 * Sends stream errors to the presenter's error handler, which launches under the "EH" key.
 */
public final class ErrorConsumer implements xe.f_2 {

  public final SplashScreenPresenter presenter;

  public ErrorConsumer(SplashScreenPresenter splashScreenPresenter) {
    presenter = splashScreenPresenter;
  }

  @Override
  public void accept(Object obj) {
    Throwable e = (Throwable) obj;
    zf.g.l(e, "throwable");
    SplashScreenPresenter.reportError(presenter, e);
  }
}
