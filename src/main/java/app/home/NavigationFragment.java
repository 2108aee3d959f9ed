/*
 * Base for screens that move through a NavigationHierarchy of HierarchyItem entries and keep a
 * lazily created SearchState with search fields, a scroll position and forced button states.
 * Showing an item runs through replaceItem: ValueReceiver listeners are bound to it, then
 * notifyItemChanged applies it through the subclass's applyItem and passes it to each
 * ValueConsumer. openAt either rebuilds the first level through switchTo or, for the same position
 * and mode, re-links fragments still held by the FragmentManager. The ready flag gates saving and
 * restoring, and the hierarchy's enabled flag is off between initialize and onStart.
 */
package app.home;

import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.configsync.DisposableRegistry;
import app.navigation2.HierarchyItem;
import app.navigation2.NavigationHierarchy;
import app.navigation2.NavigationManagerProvider;
import app.search.Screen;
import app.search.SearchFormHost;
import app.search.SearchState;
import app.search.ValueConsumer;
import app.search.ValueReceiver;
import app.ui.ActivityExtras;
import app.ui.AnimationType;
import app.ui.AnimationDirection;
import app.ui.screens.OpeningMode;
import com.talrerel.osmose.android.activities.BaseActivity;
import com.talrerel.osmose.core.model.objects.runtime.search.generic.Search;
import kotlin.Lazy;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.jvm.internal.Intrinsics;
import session.CachedSession;
import text.TextFormatter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public abstract class NavigationFragment extends BaseController implements SearchFormHost, NavigationManagerProvider {
   /**
    * Set by openAt when a manager is passed; activeFragmentManager withholds it while its state is
    * saved.
    */
   public FragmentManager fragmentManager;
   public final DisposableRegistry subscription = new DisposableRegistry();
   /**
    * Keeps two listener sets, consumers for items and receivers for bindings, filled by
    * addListener.
    */
   public final CachedSession listeners = new CachedSession(this);
   /**
    * Built on the first navigationState() call; the same SearchState is returned every time after
    * that.
    */
   public final Lazy navigation$delegate = kotlin.LazyKt.lazy(new NavigationStateFactory(this));
   /**
    * Cleared by initialize.
    */
   public final HashSet visibleItems = new HashSet<>();

   static {
      FragmentCompanionHolder companion = FragmentCompanionHolder.INSTANCE;
   }

   public NavigationFragment(Screen screen) {
      super(screen);
   }

   public abstract void restoreExtraState(Bundle bundle);

   public abstract void saveExtraState(Bundle outState);

   public void onItemClicked(Object o) {
      HierarchyItem item = (HierarchyItem) o;
      Intrinsics.checkNotNullParameter(item, "item");
      BaseActivity activity = this.activity;
      Intrinsics.checkNotNull(activity);
      // Clicks after the activity saved its state are ignored, as are clicks while there is no
      // hierarchy.
      if (!activity.isStateSaved()) {
         NavigationHierarchy hierarchy = this.navigationState().stateHolder;
         if (hierarchy != null) {
            NavigationHierarchy.displayItem$default(hierarchy, item, null, 2, null);
         }
      }

   }

   public final void replaceItem(HierarchyItem newItem, AnimationDirection transition) {
      Intrinsics.checkNotNullParameter(newItem, "newItem");
      NavigationHierarchy hierarchy = this.navigationState().stateHolder;
      // Calling this with no hierarchy fails here; the hierarchy's item list goes to the
      // onNavigationChanged hook, which does nothing by default.
      Intrinsics.checkNotNull(hierarchy);
      this.onNavigationChanged(hierarchy.hierarchy);
      Iterator iterator = ((Set) this.listeners.receivers).iterator();

      while (iterator.hasNext()) {
         ValueReceiver receiver = (ValueReceiver) iterator.next();
         // Receivers are bound before consumers are notified, so consumers run with every receiver
         // already on the new item.
         receiver.bind(newItem, transition);
      }

      this.notifyItemChanged(newItem);
   }

   public final void refreshCurrent() {
      HierarchyItem item = null;
      // With no hierarchy or no current item nothing is notified.
      if (this.navigationState().stateHolder != null) {
         NavigationHierarchy hierarchy = this.navigationState().stateHolder;
         Intrinsics.checkNotNull(hierarchy);
         item = hierarchy.getCurrentItem();
      }

      if (item != null) {
         this.notifyItemChanged(item);
      }

   }

   public final void notifyItemChanged(HierarchyItem item) {
      // The subclass applies the item first, then each ValueConsumer gets it in set iteration
      // order.
      this.applyItem(item);
      Iterator iterator = ((Set) this.listeners.consumers).iterator();

      while (iterator.hasNext()) {
         ValueConsumer consumer = (ValueConsumer) iterator.next();
         consumer.accept(item);
      }

   }

   public abstract void applyItem(HierarchyItem item);

   @Override
   public final boolean hasPendingChanges() {
      // True as soon as one receiver reports changes; false when there are no receivers.
      Iterator iterator = ((Set) this.listeners.receivers).iterator();

      while (iterator.hasNext()) {
         ValueReceiver receiver = (ValueReceiver) iterator.next();
         if (receiver.hasPendingChanges()) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final void commit() {
      Iterator iterator = ((Set) this.listeners.receivers).iterator();

      while (iterator.hasNext()) {
         ValueReceiver receiver = (ValueReceiver) iterator.next();
         receiver.commit();
      }

   }

   /**
    * The item must be a HierarchyItem, or the cast fails; it is then shown exactly as replaceItem
    * does.
    */
   @Override
   public void bind(Object item, AnimationDirection transition) {
      this.replaceItem((HierarchyItem) item, transition);
   }

   public abstract SearchState createNavigationState();

   /**
    * Hook for subclasses, called with the hierarchy's item list before receivers are rebound.
    */
   public void onNavigationChanged(ArrayList newNavigation) {
      Intrinsics.checkNotNullParameter(newNavigation, "newNavigation");
   }

   public abstract void openFirstLevel();

   @Override
   public void initialize() {
      // Disables the hierarchy until onStart enables it again; openAt skips its fragment refresh
      // while it is disabled.
      this.subscription.clear();
      this.visibleItems.clear();
      NavigationHierarchy hierarchy = this.navigationState().stateHolder;
      if (hierarchy != null) {
         hierarchy.enabled = false;
      }

   }

   @Override
   public final void saveState(Bundle outState) {
      Intrinsics.checkNotNullParameter(outState, "outState");
      // Nothing is saved before ready is set; once ready, the search must be non-null.
      if (this.ready) {
         super.saveState(outState);
         this.saveExtraState(outState);
         String searchKey = this.key("BaseNavigation_SEARCH_STATE_KEY");
         Search search = this.navigationState().getSearch();
         Intrinsics.checkNotNull(search);
         outState.putSerializable(searchKey, search.allFields());
         // The scroll position saved here decides in restoreState whether the first level is
         // reopened.
         outState.putInt(this.key("BaseNavigationController_CONTAINER_KEY"), this.navigationState().scrollPosition);
      }

   }

   @Override
   public final void restoreState(Bundle savedInstanceState) {
      super.restoreState(savedInstanceState);
      // Runs only when ready is already set at this point and a bundle exists.
      if (this.ready && savedInstanceState != null) {
         this.restoreExtraState(savedInstanceState);
         Search search = this.navigationState().getSearch();
         Intrinsics.checkNotNull(search);
         HashMap registry = ActivityExtras.registry;
         String searchKey = this.key("BaseNavigation_SEARCH_STATE_KEY");
         Serializable serializable;
         // On API 33 and later the typed getSerializable overload is used; earlier versions only
         // have the untyped one.
         if (Build.VERSION.SDK_INT >= 33) {
            serializable = savedInstanceState.getSerializable(searchKey, Serializable.class);
         } else {
            serializable = savedInstanceState.getSerializable(searchKey);
         }
         // A missing search entry is an error, since saveState writes it whenever ready is set.
         if (serializable == null) {
            throw new IllegalStateException(TextFormatter.concat("Could not retrieve ", searchKey, " serializable value."));
         }
         // Saved fields are added to those the search already holds, not swapped in.
         search.addAll(TypeIntrinsics.asMutableCollection(serializable));
         // A missing key gives -1. Example: a saved 3 reopens the first level and sets ready; 0 or
         // -1 becomes 0 with ready false, so the next openAt goes through switchTo.
         this.navigationState().scrollPosition = savedInstanceState.getInt(this.key("BaseNavigationController_CONTAINER_KEY"), -1);
         if (this.navigationState().scrollPosition > 0) {
            this.openFirstLevel();
            this.ready = true;
         } else {
            this.navigationState().scrollPosition = 0;
            this.ready = false;
         }
      }

   }

   @Override
   public void onStart() {
      // Re-enables the hierarchy that initialize disabled.
      NavigationHierarchy hierarchy = this.navigationState().stateHolder;
      if (hierarchy != null) {
         hierarchy.enabled = true;
      }

   }

   public final SearchState navigationState() {
      return (SearchState) this.navigation$delegate.getValue();
   }

   /** The screen data (see navigationState()), as the list screens name it. */
   public final SearchState getNavigationState() {
      return navigationState();
   }

   /** Shows item as the current one (see replaceItem). */
   public final void showItem(HierarchyItem item, AnimationDirection transition) {
      replaceItem(item, transition);
   }

   /** Hides that bottom button, whatever the item shown says (see forceButtonState). */
   public final void hideButton(Enum button) {
      forceButtonState(button);
   }

   /** Gives that bottom button back to the item shown (see clearForcedState). */
   public final void showButton(Enum button) {
      clearForcedState(button);
   }

   public void addListener(Object listener) {
      Intrinsics.checkNotNullParameter(listener, "listener");
      CachedSession listeners = this.listeners;
      if (listener instanceof ValueConsumer) {
         ((Set) listeners.consumers).add((ValueConsumer) listener);
      }
      if (listener instanceof ValueReceiver) {
         ((Set) listeners.receivers).add((ValueReceiver) listener);
      }
   }

   public void removeListener(Object listener) {
      Intrinsics.checkNotNullParameter(listener, "listener");
      CachedSession listeners = this.listeners;
      TypeIntrinsics.asMutableCollection((Set) listeners.consumers).remove(listener);
      TypeIntrinsics.asMutableCollection((Set) listeners.receivers).remove(listener);
   }

   public final void forceButtonState(Enum button) {
      Intrinsics.checkNotNullParameter(button, "button");
      Map buttonsForcedStates = (HashMap) this.navigationState().pool.buttonsForcedStates;
      Intrinsics.checkNotNullExpressionValue(buttonsForcedStates, "buttonsForcedStates");
      // FALSE marks the button as forced off; clearForcedState removes the entry rather than
      // storing TRUE.
      buttonsForcedStates.put(button, Boolean.FALSE);
      NavigationHierarchy hierarchy = this.navigationState().stateHolder;
      HierarchyItem item = null;
      if (hierarchy != null) {
         item = hierarchy.getCurrentItem();
      }

      // The current item is notified again so consumers see the new forced state; with no current
      // item the change waits for the next notification.
      if (item != null) {
         this.notifyItemChanged(item);
      }

   }

   public final void clearForcedState(Enum button) {
      Intrinsics.checkNotNullParameter(button, "button");
      ((HashMap) this.navigationState().pool.buttonsForcedStates).remove(button);
      NavigationHierarchy hierarchy = this.navigationState().stateHolder;
      HierarchyItem item = null;
      if (hierarchy != null) {
         item = hierarchy.getCurrentItem();
      }

      if (item != null) {
         this.notifyItemChanged(item);
      }

   }

   public final void openAt(int position, OpeningMode openingMode, FragmentManager fragmentManager) {
      Intrinsics.checkNotNullParameter(openingMode, "openingMode");
      // A null manager keeps the one passed earlier.
      if (fragmentManager != null) {
         this.fragmentManager = fragmentManager;
      }

      // Not ready, another position or another opening mode each rebuild through switchTo; for
      // example, when ready at position 2, openAt(3, ...) rebuilds, while openAt(2, same mode)
      // falls through to the refresh below.
      if (this.ready) {
         if (this.navigationState().scrollPosition != position) {
            this.switchTo(position, openingMode);
            return;
         }
         if (this.openingMode != openingMode) {
            this.switchTo(position, openingMode);
            return;
         }
      } else {
         this.switchTo(position, openingMode);
         return;
      }

      // The refresh needs a manager whose state is not saved and an enabled hierarchy; otherwise
      // openAt does nothing more.
      if (this.activeFragmentManager() != null) {
         NavigationHierarchy hierarchy = this.navigationState().stateHolder;
         if (hierarchy != null && hierarchy.enabled) {
            // The manager comes from the hierarchy's own provider, which need not be this
            // fragment, and it must exist.
            FragmentManager manager = ((NavigationFragment) hierarchy.navigationManagerProvider).activeFragmentManager();
            if (manager == null) {
               throw new IllegalStateException("No fragment manager provider is present !");
            }
            HashMap fragments = hierarchy.fragmentsByKey;
            // fragmentsByKey is rebuilt from scratch: only items whose tag the manager still finds
            // get an entry.
            fragments.clear();
            ArrayList items = hierarchy.hierarchy;
            for (HierarchyItem item : (ArrayList<HierarchyItem>) items) {
               Intrinsics.checkNotNullExpressionValue(item, "item");
               String tag = hierarchy.getKey(item);
               Fragment fragment = manager.findFragmentByTag(tag);
               if (fragment != null) {
                  fragments.put(tag, fragment);
               }
            }
            // the current item lost its fragment: show it again without animation
            if (hierarchy.mListener.hasPendingChanges()) {
               HierarchyItem current = hierarchy.getCurrentItem();
               if (current != null && !fragments.containsKey(hierarchy.getKey(current))) {
                  items.remove(current);
                  AnimationType animType = AnimationType.INSTANT;
                  Intrinsics.checkNotNullParameter(animType, "animType");
                  hierarchy.displayItem(current, false, false, animType);
               }
            }
         }
      }

   }

   public final void switchTo(int position, OpeningMode openingMode) {
      Intrinsics.checkNotNullParameter(openingMode, "<set-?>");
      // Mode and position are stored before the hierarchy is cleared and openFirstLevel runs, so
      // they are in place for it; ready is set last.
      this.openingMode = openingMode;
      this.navigationState().scrollPosition = position;
      NavigationHierarchy hierarchy = this.navigationState().stateHolder;
      if (hierarchy != null) {
         hierarchy.clearHierarchy();
      }

      this.openFirstLevel();
      this.ready = true;
   }

   public final FragmentManager activeFragmentManager() {
      FragmentManager fragmentManager = this.fragmentManager;
      // Returns null with no manager or once it has saved its state, so callers skip fragment work
      // the manager would then reject.
      return fragmentManager != null ? fragmentManager.isStateSaved() ? null : fragmentManager : null;
   }
}
