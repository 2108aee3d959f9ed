package app.navigation2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.common.collect.Lists;
import com.talrerel.osmose.android.seguin.R;

import app.home.NavigationFragment;
import app.search.Screen;
import app.search.ValueReceiver;
import app.ui.AnimationDirection;
import app.ui.AnimationType;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

/**
 * Class to manage item hierarchy representation with fragments
 *
 * @param containerId identifying the container view to put fragments in
 * @param mListener   used to communicate with the container controller
 */
public abstract class NavigationHierarchy {

    /**
     * The controller seen from this.
     */
    public final Screen targetedController;


    /**
     * Every committed fragment replaces whatever occupies this container.
     */
    public final int containerId;

    public final ValueReceiver mListener;

    /**
     * Navigation stack, root first; the last element is the current item.
     */
    public final ArrayList<HierarchyItem> hierarchy;
    /**
     * Fragments cached by getKey, so revisiting an item reuses its fragment rather than creating
     * one.
     */
    public final HashMap<String, Fragment> fragmentsByKey;

    /**
     * Provides the fragment manager used to commit transactions.
     */
    public final NavigationManagerProvider navigationManagerProvider;
    /**
     * When false, navigation requests are ignored.
     */
    public boolean enabled;
    /**
     * @param containerId           container view ID to display fragments
     * @param onProjectUpdateListener navigation listener and update source
     */
    public NavigationHierarchy(
            final int containerId,
            final ValueReceiver onProjectUpdateListener,
            final NavigationManagerProvider navigationManagerProvider,
            final Screen targetedController
    ) {
        Intrinsics.checkNotNullParameter(onProjectUpdateListener, "mListener");
        Intrinsics.checkNotNullParameter(navigationManagerProvider, "fragmentManagerProvider");
        Intrinsics.checkNotNullParameter(targetedController, "targetedController");

        this.containerId = containerId;
        this.mListener = onProjectUpdateListener;
        this.navigationManagerProvider = navigationManagerProvider;
        this.targetedController = targetedController;
        this.hierarchy = new ArrayList<HierarchyItem>(5);
        this.fragmentsByKey = new HashMap<String, Fragment>(5);
        this.enabled = true;
    }

    /**
     * Default-argument helper for displaying a single item.
     */
    public static void displayItem$default(final NavigationHierarchy navigationHierarchy, final HierarchyItem item,
                                           AnimationType animationType, final int mask, final Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: displayItem");
        }
        // Bit 2 means animationType was omitted and defaults to ANIMATE. Reset and silent are
        // always false here.
        if ((mask & 2) != 0) {
            animationType = AnimationType.ANIMATE;
        }
        navigationHierarchy.displayItem(item, false, false, animationType);
    }

    /**
     * Create a new Fragment for a given item. Called in {@link #displayItem(HierarchyItem, boolean, boolean, AnimationType)} to
     * show next screen. Implement the logic to associate items to fragments to display here.
     *
     * @param item the item to create a fragment for
     * @return the freshly assembled fragment
     */
    public abstract Fragment createFragment(HierarchyItem item);

    /**
     * Key used to associate an item with its fragment
     *
     * @param item to get key from
     * @return the item key in {@link #fragmentsByKey}
     */
    public abstract String getKey(HierarchyItem item);

    /**
     * Returns true if at rooted in the hierarchy. i.e. there is this->hierarchy is empty or it has only one item.
     */
    public final boolean isAtRoot(){
        // Empty and single-item stacks both count as root, so goBack refuses both.
        return this.hierarchy.size() < 2;
    }


    /**
     * Move back in the hierarchy
     *
     * @return if it was possible
     */
    public final boolean goBack(final boolean backToRoot) {
        if (!enabled)
            return false;

        if (isAtRoot()) return false;

        // Example: for [A, B, C] the target is B (index 1), or A (index 0) with backToRoot.
        // displayItem then cuts the stack back to that item.
        int indexToGoTo = 0;
        if (!backToRoot)
            indexToGoTo = hierarchy.size() - 2;

        HierarchyItem item = this.hierarchy.get(indexToGoTo);

        displayItem(item, false, false, AnimationType.ANIMATE);
        // True means a display was requested, not that a transaction was committed.
        return true;
    }

    /**
     * Helper to remove items from the hierarchy
     *
     * @param level     from where to trigger removal
     * @return if more than one item was removed
     */
    public final boolean removeFromLevel(int level,final String keyToExclude) {
        // Clamped into [0, size-1]. An empty stack or -1 both give 0, so listIterator stays valid
        // and removal starts from the root.
        level = Math.max(0, Math.min(hierarchy.size() - 1, level));
        ListIterator<HierarchyItem> itemsToRemove = this.hierarchy.listIterator(level);
        int cpt = 0;
        while (itemsToRemove.hasNext()) {
            cpt++;
            HierarchyItem item = itemsToRemove.next();
            String key = getKey(item);
            // The excluded key keeps its cached fragment, so the item redisplayed right after
            // reuses it.
            if(!key.equals(keyToExclude))
                this.fragmentsByKey.remove(key);
            itemsToRemove.remove();
        }
        // The target item itself is counted, so more than one removal means a move back. Example:
        // [A, B, C] from level 1 removes B and C and returns true.
        return (cpt > 1);
    }

    /**
     * Display a hierarchy Item and manage all hierarchy mechanics
     *
     * @param item       to display
     * @param reset     tells if the whole hierarchy should be cleared before adding the item
     * @param silent    if true, the hierarchy is updated without showing the fragment or notifying the listener
     */
    public final void displayItem(final HierarchyItem item, final boolean reset, final boolean silent, final AnimationType animationType) {
        ArrayList list = Lists.newArrayList(new HierarchyItem[] { item});
        if (!this.enabled || list.isEmpty()) {
            return;
        }
        final HierarchyItem lastItem = (HierarchyItem)list.get(list.size() - 1);
        final boolean endsWith = this.endsWith(list, true);
        AnimationDirection direction;
        // Work is only needed when the item is not already on top, or when reset must drop other
        // items. Otherwise the listener is just re-bound.
        if (!endsWith ||
                (reset && this.hierarchy.size() > 1)) {
            final FragmentManager fragmentManager = ((NavigationFragment) this.navigationManagerProvider).activeFragmentManager();
            // Returning here leaves the stack and cache untouched.
            if (fragmentManager == null) {
                return;
            }
            boolean b = false;
            Integer n = null;
            if (reset) {
                n = -1;
                b = this.removeFromLevel(-1, getKey(lastItem));
            }
            else if (this.endsWith(list, false)) {
                n = this.hierarchy.indexOf(list.get(0));
            }
            if (n != null) {
                b = this.removeFromLevel(n, getKey(lastItem)) || b;
            }
            this.hierarchy.addAll(list);
            final String key = this.getKey(lastItem);
            Fragment fragment2 = this.fragmentsByKey.get(key);
            // The cached fragment for the key is reused, or a new one is created. Either way it
            // ends up stored under the key.
            final Fragment fragment = (fragment2 != null) ? fragment2 : this.createFragment(lastItem);
            this.fragmentsByKey.put(this.getKey(lastItem), fragment);
            // Silent updates change the stack and cache but commit no transaction and notify no
            // listener.
            if (!silent) {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                Intrinsics.checkNotNullExpressionValue((Object)fragmentTransaction, "fm.beginTransaction()");
                if (animationType == AnimationType.ANIMATE) {
                    // Going back slides right. Going forward onto a stack of two or more slides
                    // left. A lone root gets no custom animation.
                    if (b) {
                        fragmentTransaction = fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right);
                        Intrinsics.checkNotNullExpressionValue((Object)fragmentTransaction, "transaction.setCustomAni\u2026, R.anim.slide_out_right)");
                    }
                    else if (this.hierarchy.size() > 1) {
                        fragmentTransaction = fragmentTransaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left);
                        Intrinsics.checkNotNullExpressionValue((Object)fragmentTransaction, "transaction.setCustomAni\u2026t, R.anim.slide_out_left)");
                    }
                }
                fragmentTransaction.replace(this.containerId, fragment, key);
                fragmentTransaction.commit();


                // The direction mirrors the animation choice: REVERSE for back, NORMAL for
                // forward, null for a lone root.
                if (b) {
                    direction = AnimationDirection.REVERSE;
                }
                else if (this.hierarchy.size() > 1) {
                    direction = AnimationDirection.NORMAL;
                }
                else {
                    direction = null;
                }
                this.mListener.bind(lastItem, direction);
                final HierarchyItem previousItem = this.getPreviousItem();
                // commit is only sent on forward moves whose previous item is top-level.
                if (!b && previousItem != null) {
                    final boolean topLevel = previousItem.isTopLevel();
                    if (topLevel) {
                        this.mListener.commit();
                    }
                }
            }
        }
        else if (!silent) {
            this.mListener.bind(lastItem, AnimationDirection.NORMAL);
        }
    }

    /**
     * Display a list of navigation items in the order given
     *
     * @param itemsToDisplay to display in order
     * @param animationType      to use
     * @param reset          if the hierarchy should be reset when displaying the first item
     */
    public final void displayItems(final List itemsToDisplay, final AnimationType animationType, final boolean reset) {
        Intrinsics.checkNotNullParameter(itemsToDisplay, "itemsToDisplay");
        Intrinsics.checkNotNullParameter(animationType, "animType");
        int n = 0;
        for ( final Object next : itemsToDisplay) {
            final int n2 = n + 1;
            // Only the last item is shown and notified; earlier ones are added silently. Reset
            // applies to the first item only, and an empty list does nothing.
            this.displayItem((HierarchyItem)next, n == 0 && reset, n != itemsToDisplay.size() - 1, animationType);
            n = n2;
        }
    }

    /**
     * Default-argument helper for displaying a list of items.
     */
    public static void displayItems$default(final NavigationHierarchy navigationHierarchy, final List list,
                                            final AnimationType animationType, final boolean reset, final int mask, final Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: displayItems");
        }
        // Bit 2 defaults the animation to ANIMATE, and bit 4 defaults reset to false.
        navigationHierarchy.displayItems(list, (mask & 2) != 0 ? AnimationType.ANIMATE : animationType, (mask & 4) != 0 ? false : reset);
    }

    /**
     * @return the {@link #hierarchy} current item
     */
    public final HierarchyItem getCurrentItem() {
        return this.hierarchy.isEmpty() ? null : ((HierarchyItem)this.hierarchy.get(this.hierarchy.size() - 1));
    }

    /**
     * The current item (see getCurrentItem), as the project screens name it.
     */
    public final HierarchyItem currentItem() {
        return getCurrentItem();
    }

    /**
     * Shows item alone, the hierarchy cleared before it, with the default animation.
     */
    public final void navigateTo(final HierarchyItem item) {
        displayItem(item, true, false, AnimationType.ANIMATE);
    }

    /**
     * @return the previous navigation item
     */
    public final HierarchyItem getPreviousItem() {
        return (this.hierarchy.size() < 2) ? null : ((HierarchyItem)this.hierarchy.get(this.hierarchy.size() - 2));
    }

    /**
     * @param list       of items to compare
     * @param startAtTop at hierarchy
     * @return if {@link #hierarchy} ends with the given array of items in the right order
     */
    public final boolean endsWith(final ArrayList list, final boolean startAtTop) {
        final boolean b = false;
        // A list that is empty or longer than the stack never matches.
        if (this.hierarchy.size() >= list.size() && !list.isEmpty()) {
            int n;
            if (startAtTop) {
                n = this.hierarchy.size() - 1;
            }
            else {
                // Without startAtTop, the match ends at the first occurrence of the list's last
                // item. Example: stack [A, B, C] with list [B] is matched at index 1.
                n = this.hierarchy.indexOf(list.get(list.size() - 1));
            }
            if (n < 0) {
                return false;
            }
            int i = list.size() - 1;
            boolean b2 = b;
            while (i >= 0) {
                // Items are compared with equals, not identity, walking both lists backwards.
                b2 = Intrinsics.areEqual(list.get(i), this.hierarchy.get(n));
                if (!b2) {
                    return b2;
                }
                --i;
                --n;
            }
            return b2;
        }
        return false;
    }

    /**
     * Clears the hierarchy when it is empty or cannot be handled right now.
     *
     * @return if the hierarchy was cleared
     */
    public final boolean clearIfEmpty(final boolean force) {
        // Clears when no fragment manager is active, when neither force nor pending listener
        // changes apply, or when the stack is empty.
        final boolean b = !(((NavigationFragment) this.navigationManagerProvider).activeFragmentManager() != null && (force || mListener.hasPendingChanges())) || this.hierarchy.isEmpty();
        if (b) {
            this.clearHierarchy();
        }
        return b;
    }

    // CLEAR


    /**
     * Clear hierarchy fully
     */
    public final void clearHierarchy() {
        // In-memory state is cleared even when no fragment manager is available.
        this.hierarchy.clear();
        this.fragmentsByKey.clear();
        final FragmentManager fragmentManager = ((NavigationFragment) this.navigationManagerProvider).activeFragmentManager();
        if (fragmentManager != null) {
            final Fragment fragmentById = fragmentManager.findFragmentById(this.containerId);
            if (fragmentById != null) {
                // commitAllowingStateLoss lets the removal proceed even after the host state has
                // been saved.
                fragmentManager.beginTransaction().remove(fragmentById).commitAllowingStateLoss();
            }
        }
    }
}
