package app.home;

import kotlinish_function_types.Function0;
import rx.Consumer;
import runtime.Intrinsics;

/**
 * Stateless consumer that runs each emitted Function0, so one shared INSTANCE serves every caller.
 */
public final class ActionInvoker implements Consumer {
   public static final ActionInvoker INSTANCE = new ActionInvoker();

   @Override
   public void accept(Object it) {
      Function0 action = (Function0) it;
      Intrinsics.checkNotNullParameter(action, "it");
      action.invoke();
   }
}
