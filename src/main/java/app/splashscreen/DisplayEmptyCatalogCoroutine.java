/*
 * Coroutine body that displayCatalogAccesses launches on the main dispatcher when the access list
 * is empty. With nothing to choose from, it calls selectSecondaryUser with null, which writes no
 * user id, fades out and clears the catalog panel, and starts the download.
 */
package app.splashscreen;

public final class DisplayEmptyCatalogCoroutine
  extends kotlin.coroutines.jvm.internal.SuspendLambda
  implements kotlin.jvm.functions.Function2<Object, Object, Object> {

  public final SplashScreenPresenter owner;

  public DisplayEmptyCatalogCoroutine(
    SplashScreenPresenter splashScreenPresenter,
    kotlin.coroutines.Continuation continuation
  ) {
    super(2, continuation);
    owner = splashScreenPresenter;
  }

  @Override
  public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
    return new DisplayEmptyCatalogCoroutine(owner, continuation);
  }

  @Override
  public Object invoke(Object obj, Object obj2) {
    // Builds a fresh instance through create and runs its body at once, returning Unit whatever
    // the body returns.
    DisplayEmptyCatalogCoroutine coroutine = (DisplayEmptyCatalogCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
    kotlin.Unit unit = kotlin.Unit.INSTANCE;
    coroutine.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    kotlin.ResultKt.throwOnFailure(obj);
    SplashScreenPresenter.selectSecondaryUser(owner, null);
    return kotlin.Unit.INSTANCE;
  }
}
