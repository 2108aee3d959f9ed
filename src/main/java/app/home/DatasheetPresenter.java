/*
 * Holds the datasheet of one furniture item: loadFurniture resets the DatasheetModel, records the
 * id and parametric information, and subscribes to the configuration read with DatasheetCallback
 * steps 0 and 1, which later fill the model and refresh listeners. The id and parametric
 * information go into a saved instance state, and restoreState reloads from them. Listeners are
 * kept in two sets, one for views to refresh and one for observers whose album pop-ups can be
 * hidden.
 */
package app.home;

import android.os.Bundle;
import android.support.v4.media.ListenerSets;

import app.configsync.DisposableRegistry;
import app.core.CoreUtils;
import app.furniture.DatasheetOperations;
import app.furniture.DatasheetState;
import app.furniture.DatasheetStateSwitchMap;
import app.search.Screen;
import com.talrerel.osmose.android.activities.fragments.BaseFragment;
import com.talrerel.osmose.android.activities.fragments.datasheet.DatasheetFragment;
import com.talrerel.osmose.core.model.objects.runtime.ParametricInformation;
import datasheet.DatasheetContract;
import datasheet.DatasheetListener;
import datasheet.DatasheetModel;
import datasheet.DatasheetObserver;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashSet;
import java.util.Iterator;

public final class DatasheetPresenter extends BaseController implements DatasheetContract {
   /**
    * Holds the running reads and downloads; initialize clears it.
    */
   public final DisposableRegistry subscription = new DisposableRegistry();
   public final ListenerSets listeners = new ListenerSets(17);
   /**
    * Filled asynchronously by DatasheetCallback; its configuration and items stay empty until a
    * configuration arrives.
    */
   public final DatasheetModel state = new DatasheetModel();

   static {
      new DatasheetCompanionHolder(null);
   }

   public DatasheetPresenter(Screen screen) {
      super(screen);
   }

   @Override
   public final void saveState(Bundle outState) {
      Intrinsics.checkNotNullParameter(outState, "outState");
      super.saveState(outState);
      // Only the id and parametric information are saved; configuration and items are rebuilt by
      // loading again.
      outState.putSerializable(this.key("Datasheet_Furniture_Id_Key"), this.state.furnitureId);
      outState.putSerializable(this.key("Datasheet_Parametric_Key"), this.state.parametric);
   }

   @Override
   public final void restoreState(Bundle state) {
      super.restoreState(state);
      // A null bundle leaves the current model as it is; otherwise the model is reset even when no
      // id was saved.
      if (state != null) {
         this.state.furnitureId = null;
         this.state.parametric = null;
         this.state.configuration = null;
         this.state.items.clear();
         this.state.hasPhoto = false;
         Long storedId = (Long) state.getSerializable(this.key("Datasheet_Furniture_Id_Key"));
         if (storedId != null) {
            // Restoring a saved id starts a fresh read, so the datasheet is filled only once
            // DatasheetCallback completes.
            long furnitureId = storedId.longValue();
            this.loadFurniture(furnitureId, (ParametricInformation) state.getSerializable(this.key("Datasheet_Parametric_Key")));
         }

      }
   }

   public final void addListener(Object listener) {
      Intrinsics.checkNotNullParameter(listener, "listener");
      ListenerSets listeners = this.listeners;
      // An object implementing both interfaces is added to both sets.
      if (listener instanceof DatasheetListener) {
         ((HashSet) listeners.first).add(listener);
      }
      if (listener instanceof DatasheetObserver) {
         ((HashSet) listeners.second).add(listener);
      }
   }

   public final void removeListener(Object listener) {
      Intrinsics.checkNotNullParameter(listener, "listener");
      ListenerSets listeners = this.listeners;
      // Removes from both sets; removing an object that was never added has no effect.
      TypeIntrinsics.asMutableCollection((HashSet) listeners.first).remove(listener);
      TypeIntrinsics.asMutableCollection((HashSet) listeners.second).remove(listener);
   }

   public final void hideAlbumFragments() {
      Iterator iterator = ((HashSet) this.listeners.second).iterator();

      while (iterator.hasNext()) {
         DatasheetObserver observer = (DatasheetObserver) iterator.next();
         DatasheetFragment fragment = (DatasheetFragment) observer;
         int popUpIndex;
         // A fragment with no pop-up state gets -1 and is skipped.
         if (fragment.popUpState != null) {
            DatasheetState popUpState = fragment.popUpState;
            popUpIndex = DatasheetStateSwitchMap.$SwitchMap$app$furniture$DatasheetState[popUpState.ordinal()];
         } else {
            popUpIndex = -1;
         }

         // Only fragments whose pop-up state maps to 2 in DatasheetStateSwitchMap are hidden and
         // then marked HIDDEN.
         if (popUpIndex == 2) {
            ((BaseFragment) fragment).childFragmentOperation(false, DatasheetOperations.HIDE);
            fragment.popUpState = DatasheetState.HIDDEN;
         }
      }

   }

   public final void loadFurniture(long furnitureId, ParametricInformation parametric) {
      // Clearing the whole model first keeps entries of a previous furniture out of the new list,
      // since DatasheetCallback only appends.
      this.state.furnitureId = null;
      this.state.parametric = null;
      this.state.configuration = null;
      this.state.items.clear();
      this.state.hasPhoto = false;
      this.state.furnitureId = furnitureId;
      this.state.parametric = parametric;
      CoreUtils.subscribeConfigurationReading(furnitureId, parametric, this.subscription, new DatasheetCallback(this, 0), new DatasheetCallback(this, 1));
   }

   @Override
   public final void initialize() {
      this.subscription.clear();
   }
}
