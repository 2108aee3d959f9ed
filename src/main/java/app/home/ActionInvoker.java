/*
 * Runs a callback: accept takes a Function0, rejects null and invokes it, so INSTANCE, which holds
 * no state, can be shared by every subscriber.
 */
package app.home;

import kotlin.jvm.functions.Function0;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ActionInvoker implements Consumer {
   public static final ActionInvoker INSTANCE = new ActionInvoker();

   @Override
   public void accept(Object it) {
      Function0 action = (Function0) it;
      Intrinsics.checkNotNullParameter(action, "it");
      action.invoke();
   }
}
