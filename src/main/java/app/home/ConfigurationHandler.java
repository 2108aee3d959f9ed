/*
 * Forwards each Configuration from a reactive stream to CatalogFragmentState.applyConfiguration,
 * together with the refresh flag, end action and targeted action fixed at construction. Every
 * configuration it receives is applied with those same three options.
 */
package app.home;

import app.model.listing.ParametricEndAction;
import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import kotlin.jvm.functions.Function1;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ConfigurationHandler implements Consumer {
   public final CatalogFragmentState owner;
   public final boolean forceRefresh;
   public final ParametricEndAction parametricEndAction;
   /**
    * Passed on unchanged as the last argument of applyConfiguration.
    */
   public final Function1 targetedAction;

   @Override
   public final void accept(Object it) {
      Configuration config = (Configuration) it;
      CatalogFragmentState owner = this.owner;
      ParametricEndAction parametricEndAction = this.parametricEndAction;
      Function1 targetedAction = this.targetedAction;
      // A null capture or a null configuration fails here, before owner is called.
      Intrinsics.checkNotNullParameter(owner, "this$0");
      Intrinsics.checkNotNullParameter(parametricEndAction, "$parametricEndAction");
      Intrinsics.checkNotNullParameter(targetedAction, "$targetedAction");
      Intrinsics.checkNotNullParameter(config, "config");
      owner.applyConfiguration(config, forceRefresh, parametricEndAction, targetedAction);
   }

   public ConfigurationHandler(CatalogFragmentState owner, boolean forceRefresh, ParametricEndAction parametricEndAction, Function1 targetedAction) {
      this.owner = owner;
      this.forceRefresh = forceRefresh;
      this.parametricEndAction = parametricEndAction;
      this.targetedAction = targetedAction;
   }
}
