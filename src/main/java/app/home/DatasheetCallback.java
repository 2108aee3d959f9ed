/*
 * Handles the steps of loading a furniture datasheet for a DatasheetPresenter, one Consumer per
 * step chosen by action. Reading the configuration (step 0) may start a project download whose
 * result goes to step 3 and whose failure goes to step 2; read failures go to step 1. Step 3
 * stores the filled configuration in the presenter's model, builds the ordered list of description
 * tabs and asks each DatasheetListener to refresh. Both error steps show a dialog only while the
 * presenter is ready.
 */
package app.home;

import app.configsync.CatalogLoadTask;
import app.configsync.DisposableRegistry;
import com.talrerel.osmose.android.activities.BaseActivity;
import com.talrerel.osmose.core.model.enums.furniture.FurnitureDescTabs;
import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import com.talrerel.osmose.core.model.objects.server.Furniture;
import com.talrerel.osmose.android.adapters.DescriptionTab;
import datasheet.DatasheetListener;
import datasheet.DatasheetModel;
import app.debug.report.StateLogHelper;
import io.reactivex.rxjava3.functions.Consumer;
import app.errors.ErrorMessages;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class DatasheetCallback implements Consumer {
   // 0: configuration read, 1 and 2: errors, 3: filled configuration
   public final int action;
   public final DatasheetPresenter owner;

   @Override
   public final void accept(Object o) {
      int action = this.action;
      DatasheetPresenter owner = this.owner;
      switch (action) {
         case 0: {
            Configuration configuration = (Configuration) o;
            Intrinsics.checkNotNullParameter(owner, "this$0");
            Intrinsics.checkNotNullParameter(configuration, "it");
            // The next two steps share this owner; step 2 reports download failures, step 3 builds
            // the tabs.
            DatasheetCallback onError = new DatasheetCallback(owner, 2);
            DatasheetCallback onFilled = new DatasheetCallback(owner, 3);
            DisposableRegistry subscription = owner.subscription;
            Intrinsics.checkNotNullParameter(subscription, "subscription");
            // With a predefined project the configuration is first filled by a CatalogLoadTask
            // registered under "ProjectDownload"; without one it goes straight to step 3 on the
            // current thread.
            if (configuration.predefinedProject() != null) {
               subscription.register("ProjectDownload", new CatalogLoadTask(configuration, onFilled, onError));
            } else {
               onFilled.accept(configuration);
            }
            return;
         }
         case 1: {
            Throwable e = (Throwable) o;
            Intrinsics.checkNotNullParameter(owner, "this$0");
            Intrinsics.checkNotNullParameter(e, "throwable");
            // Errors that arrive while the presenter is not ready are dropped rather than shown.
            if (owner.ready) {
               BaseActivity activity = owner.activity;
               Intrinsics.checkNotNull(activity);
               BaseActivity context = owner.activity;
               Intrinsics.checkNotNull(context);
               activity.showError(ErrorMessages.toErrorMessage(context, e));
            }
            return;
         }
         case 2: {
            Throwable e = (Throwable) o;
            Intrinsics.checkNotNullParameter(owner, "this$0");
            Intrinsics.checkNotNullParameter(e, "it");
            if (owner.ready) {
               BaseActivity activity = owner.activity;
               Intrinsics.checkNotNull(activity);
               BaseActivity context = owner.activity;
               Intrinsics.checkNotNull(context);
               activity.showError(ErrorMessages.toErrorMessage(context, e));
            }
            return;
         }
         // Reached for action 3 and for any other value not matched above.
         default: {
            Configuration configuration = (Configuration) o;
            Intrinsics.checkNotNullParameter(owner, "this$0");
            Intrinsics.checkNotNullParameter(configuration, "filledConfig");
            DatasheetModel state = owner.state;
            // The model keeps this configuration; items are appended to whatever the list already
            // holds, which loadFurniture and restoreState clear first.
            state.configuration = configuration;
            Furniture furniture = configuration.furniture();
            List<FurnitureDescTabs.ServerTabs> serverTabs = furniture.catalog().getFurnitureDescriptionTabs();
            FurnitureDescTabs.ServerTabs albumTab = FurnitureDescTabs.ServerTabs.ALBUM;
            // the album tab always comes first
            if (serverTabs.contains(albumTab)) {
               serverTabs.remove(albumTab);
               serverTabs.add(0, albumTab);
            }
            ArrayList items = state.items;
            items.add(new DescriptionTab(FurnitureDescTabs.DIVIDER, 0));
            furniture.mainPhoto();
            // position numbers the entries after the leading divider at 0. Example with tabs
            // ALBUM, DETAILS, MORE_DETAILS, an album, details and a description: ALBUM 1, DIVIDER
            // 2, DETAILS 3, DETAILS_MORE 4, FULL_DESC 5, DIVIDER 6.
            int position = 1;
            for (FurnitureDescTabs.ServerTabs tab : serverTabs) {
               int tabIndex;
               if (tab == null) {
                  tabIndex = -1;
               } else {
                  // ServerTabsSwitchMap gives ALBUM 1, DETAILS 2, MORE_DETAILS 3, PRESENTATION 4
                  // and 0 to any other tab; a null tab is given -1 here.
                  tabIndex = ServerTabsSwitchMap.$SwitchMap$com$talrerel$osmose$core$model$enums$furniture$FurnitureDescTabs$ServerTabs[tab.ordinal()];
               }
               if (tabIndex != 1) {
                  int next;
                  if (tabIndex != 2) {
                     if (tabIndex != 3) {
                        if (tabIndex != 4) {
                           // A tab that is none of the four mapped ones adds no item and shows an
                           // error dialog, then the loop goes on with the next tab.
                           BaseActivity activity = owner.activity;
                           Intrinsics.checkNotNull(activity);
                           IllegalArgumentException e = new IllegalArgumentException("ServerTab not handled : "
                                 + tab.name());
                           activity.showError(StateLogHelper.wrapError(e).dialog);
                           continue;
                        }
                        // PRESENTATION adds no item; it only records whether a main photo exists.
                        if (furniture.mainPhoto() != null) {
                           state.hasPhoto = true;
                        }
                        continue;
                     }
                     // MORE_DETAILS adds up to two entries, each only if it has content, then
                     // always closes with a divider.
                     if (furniture.detailsCount() > 0) {
                        items.add(new DescriptionTab(FurnitureDescTabs.DETAILS_MORE, position));
                        position++;
                     }
                     if (configuration.furniture().description() != null || configuration.hasCollection()) {
                        items.add(new DescriptionTab(FurnitureDescTabs.FULL_DESC, position));
                        position++;
                     }
                     next = position + 1;
                     items.add(new DescriptionTab(FurnitureDescTabs.DIVIDER, position));
                  } else {
                     next = position + 1;
                     items.add(new DescriptionTab(FurnitureDescTabs.DETAILS, position));
                  }
                  position = next;
                  continue;
               }
               // Without an album the ALBUM tab adds nothing and position stays put.
               if (furniture.hasAlbum()) {
                  int next = position + 1;
                  items.add(new DescriptionTab(FurnitureDescTabs.ALBUM, position));
                  position = next + 1;
                  items.add(new DescriptionTab(FurnitureDescTabs.DIVIDER, next));
               }
            }
            // Listeners are refreshed only after the whole list is built.
            for (DatasheetListener listener : (HashSet<DatasheetListener>) owner.listeners.first) {
               listener.refreshView();
            }
            return;
         }
      }
   }

   public DatasheetCallback(DatasheetPresenter owner, int action) {
      this.action = action;
      this.owner = owner;
   }
}
