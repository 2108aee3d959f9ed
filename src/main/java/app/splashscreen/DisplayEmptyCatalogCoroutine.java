package app.splashscreen;

/**
 * Runs when the user has no catalog accesses. It stores no secondary user, hides the catalog panel
 * and starts the download.
 */
public final class DisplayEmptyCatalogCoroutine
  extends bg.h_2
  implements gg.c_2 {

  public final SplashScreenPresenter owner;

  public DisplayEmptyCatalogCoroutine(
    SplashScreenPresenter splashScreenPresenter,
    zf.e continuation
  ) {
    super(2, continuation);
    owner = splashScreenPresenter;
  }

  @Override
  public final zf.e create(Object obj, zf.e continuation) {
    return new DisplayEmptyCatalogCoroutine(owner, continuation);
  }

  @Override
  public Object invoke(Object obj, Object obj2) {
    DisplayEmptyCatalogCoroutine coroutine = (DisplayEmptyCatalogCoroutine) create((wi.j0_2) obj, (zf.e) obj2);
    vf.l0_2 unit = vf.l0_2.a;
    coroutine.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    ag.a_2 suspended = ag.a_2.COROUTINE_SUSPENDED;
    com.bumptech.glide.e.U0(obj);
    // A null access leaves any previously stored secondary user id as it is.
    SplashScreenPresenter.selectSecondaryUser(owner, null);
    return vf.l0_2.a;
  }
}
