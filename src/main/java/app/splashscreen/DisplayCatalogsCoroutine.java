package app.splashscreen;

import java.util.List;

/**
 * Submits catalog items that were already built before launch, so this step only hands the list to
 * the adapter. It runs on the same dispatcher the presenter uses for its other view work.
 */
public final class DisplayCatalogsCoroutine
  extends bg.h_2
  implements gg.c_2 {

  public final SplashScreenPresenter presenter;
  public final List items;

  public DisplayCatalogsCoroutine(
    SplashScreenPresenter splashScreenPresenter,
    List list,
    zf.e continuation
  ) {
    super(2, continuation);
    presenter = splashScreenPresenter;
    items = list;
  }

  @Override
  public final zf.e create(Object obj, zf.e continuation) {
    return new DisplayCatalogsCoroutine(presenter, items, continuation);
  }

  @Override
  public Object invoke(Object obj, Object obj2) {
    DisplayCatalogsCoroutine coroutine = (DisplayCatalogsCoroutine) create((wi.j0_2) obj, (zf.e) obj2);
    vf.l0_2 unit = vf.l0_2.a;
    coroutine.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    ag.a_2 suspended = ag.a_2.COROUTINE_SUSPENDED;
    com.bumptech.glide.e.U0(obj);
    SplashScreenPresenter.getCatalogAdapter(presenter).submitItems(items);
    return vf.l0_2.a;
  }
}
