/*
 * A BaseController for one Screen that acts as a SearchContext and writes its state to the bundle
 * only once it is ready.
 */
package app.home;

import android.os.Bundle;

import app.search.Screen;
import app.search.SearchContext;
import kotlin.jvm.internal.Intrinsics;

public final class ContainerFragment extends BaseController implements SearchContext {
   public ContainerFragment(Screen screen) {
      super(screen);
   }

   @Override
   public final void saveState(Bundle outState) {
      Intrinsics.checkNotNullParameter(outState, "outState");
      // Before ready is set, super.saveState is skipped and outState gets nothing from this
      // controller.
      if (this.ready) {
         super.saveState(outState);
      }

   }
}
