/*
 * Coroutine body that displayCatalogAccesses launches on the main dispatcher once a non-empty
 * access list has been wrapped as adapter items. It puts those items into the presenter's catalog
 * adapter and hides the loading holder. create copies the presenter and list into a fresh
 * instance, and invoke runs that instance straight through invokeSuspend, because the body has no
 * suspension point.
 */
package app.splashscreen;

import java.util.List;

public final class DisplayCatalogsCoroutine
  extends kotlin.coroutines.jvm.internal.SuspendLambda
  implements kotlin.jvm.functions.Function2<Object, Object, Object> {

  public final SplashScreenPresenter presenter;
  public final List items;

  public DisplayCatalogsCoroutine(
    SplashScreenPresenter splashScreenPresenter,
    List list,
    kotlin.coroutines.Continuation continuation
  ) {
    super(2, continuation);
    presenter = splashScreenPresenter;
    items = list;
  }

  @Override
  public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
    return new DisplayCatalogsCoroutine(presenter, items, continuation);
  }

  @Override
  public Object invoke(Object obj, Object obj2) {
    DisplayCatalogsCoroutine coroutine = (DisplayCatalogsCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
    kotlin.Unit unit = kotlin.Unit.INSTANCE;
    coroutine.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    // A failed result is rethrown here before any view is touched.
    kotlin.ResultKt.throwOnFailure(obj);
    SplashScreenPresenter.getCatalogAdapter(presenter).setItems(items);
    // The list is there: the loading item that startDownload showed goes.
    ((showcase.ViewHelper) presenter.loadingHolder.getValue()).hide();
    return kotlin.Unit.INSTANCE;
  }
}
