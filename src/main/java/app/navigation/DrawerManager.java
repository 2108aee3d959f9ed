/*
 * Builds and drives a BaseActivity's navigation drawer. The constructor restores the saved
 * DrawerMode, registers a ToolbarConfig for each enabled Section in a shared saved list, and wraps
 * them as NavigationEntry items plus a footer. It then attaches them to the menu RecyclerView.
 * showFragment shows a side content panel and removeFragment dismisses it. Both animate the panel
 * and then recompute drawerMode through updateDrawerState, which reports each new mode to the
 * activity's NavigationListener. drawerMode is the state these methods share, and it should agree
 * with whether the panel is visible.
 */
package app.navigation;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import app.data.DataLayerAccessorsKt;
import app.list.ContentListener;
import app.list.RecyclerBuilder;
import app.list.RecyclerBuilder.RecyclerFactory;
import app.navigation4.Section;
import app.navigation4.ToolbarConfig;
import app.navigation4.ToolbarHolder;
import app.ui.AnimationDirection;
import app.ui.AnimationType;
import app.ui.AnimatorFactory;
import app.ui.ViewAnimator;

import kotlin.collections.CollectionsKt;

import com.talrerel.osmose.android.activities.BaseActivity;
import com.talrerel.osmose.android.seguin.R;

import content.DrawerContent;
import content.FragmentProvider;

import errors.UnhandledCaseException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

import menu.NavigationAdapter;
import menu.NavigationEntry;

import ui.StringUtils;

public final class DrawerManager implements ContentListener {
    public final BaseActivity activity;
    /**
     * Starts as CLOSED_NOCONTENT and may be replaced from the saved bundle. After construction,
     * only updateDrawerState changes it.
     */
    public DrawerMode drawerMode;
    public final DrawerViews drawerViews;
    public final NavigationAdapter navigationAdapter;
    public final RecyclerBuilder menuController;

    public DrawerManager(BaseActivity baseActivity, Bundle bundle) {
        this.activity = baseActivity;
        this.drawerMode = DrawerMode.CLOSED_NOCONTENT;
        // A non-null bundle is treated as saved state, so the mode must be present under this key;
        // otherwise construction fails with IllegalStateException.
        if (bundle != null) {
            Serializable serializable;
            // API 33 added the typed getSerializable overload; older releases use the untyped call
            // and a cast.
            if (Build.VERSION.SDK_INT >= 33) {
                serializable = bundle.getSerializable("DrawerManagerDRAWER_MODE_KEY", DrawerMode.class);
            } else {
                serializable = (DrawerMode) bundle.getSerializable("DrawerManagerDRAWER_MODE_KEY");
            }
            if (serializable == null) {
                throw new IllegalStateException("Could not retrieve DrawerManagerDRAWER_MODE_KEY serializable value.");
            }
            this.drawerMode = (DrawerMode) serializable;
        }
        // Only the activity is given, the other views use their defaults
        this.drawerViews = new DrawerViews(baseActivity);
        this.navigationAdapter = new NavigationAdapter(baseActivity);
        navigationAdapter.setMode(1);
        navigationAdapter.contentListeners.add(this);
        ArrayList arrayList = new ArrayList();
        // The saved list is shared through ToolbarHolder, so it is cleared before refilling.
        // Otherwise sections registered by an earlier DrawerManager would remain even when now
        // disabled.
        ToolbarHolder.getSavedList().clear();
        Resources resources = baseActivity.getResources();
        // no_app_navigation removes HOME and also gates search, catalog, bookmarks and the
        // interactive menu flag. Cart, projects, miniconfig, store share, feedback and web link
        // ignore it.
        boolean navigationEnabled = !resources.getBoolean(R.bool.no_app_navigation);
        boolean interactiveMenu;
        // The interactive flag comes from the version settings only when the activity supports it
        // and navigation is on. Otherwise every ToolbarConfig gets false.
        if ((Boolean) baseActivity.interactiveMenuSupported.getValue() && navigationEnabled) {
            interactiveMenu = DataLayerAccessorsKt.getVersionData().getSettings().enableInteractiveMenu;
        } else {
            interactiveMenu = false;
        }
        boolean projectsEnabled = DataLayerAccessorsKt.getVersionData().isProjectsEnabled()
                || DataLayerAccessorsKt.getVersionData().getSettings().enableUserCaptures;
        boolean bookmarksEnabled = baseActivity.getResources().getBoolean(R.bool.enable_bookmarks) && navigationEnabled;
        boolean catalogEnabled = resources.getBoolean(R.bool.enable_catalog_in_drawer) && navigationEnabled;
        // Search also needs at least one catalog entry returned by getAll(true).
        boolean searchEnabled = resources.getBoolean(R.bool.enable_search_in_drawer)
                && !DataLayerAccessorsKt.getCatalogData().getAll(true).isEmpty() && navigationEnabled;
        int position;
        // Positions are consecutive. HOME takes 1, and each enabled section increments position
        // before using it. Example: with navigation on and only search and cart enabled, HOME gets
        // 1, SEARCH 2 and CART 3, then SETTINGS gets 4. With navigation off and nothing else
        // enabled, SETTINGS gets 1.
        if (navigationEnabled) {
            ToolbarHolder.getSavedList().put(Section.HOME, ToolbarConfig.create(Section.HOME, 1, interactiveMenu));
            position = 1;
        } else {
            position = 0;
        }
        if (searchEnabled) {
            position++;
            ToolbarHolder.getSavedList().put(Section.SEARCH, ToolbarConfig.create(Section.SEARCH, position, interactiveMenu));
        }
        if (catalogEnabled) {
            position++;
            ToolbarHolder.getSavedList().put(Section.CATALOG, ToolbarConfig.create(Section.CATALOG, position, interactiveMenu));
        }
        if (bookmarksEnabled) {
            position++;
            ToolbarHolder.getSavedList().put(Section.BOOKMARKS, ToolbarConfig.create(Section.BOOKMARKS, position, interactiveMenu));
        }
        if (DataLayerAccessorsKt.getVersionData().isCartEnabled()) {
            position++;
            ToolbarHolder.getSavedList().put(Section.CART, ToolbarConfig.create(Section.CART, position, interactiveMenu));
        }
        if (projectsEnabled) {
            position++;
            ToolbarHolder.getSavedList().put(Section.PROJECTS, ToolbarConfig.create(Section.PROJECTS, position, interactiveMenu));
        }
        if (resources.getBoolean(R.bool.enable_miniconfig_in_drawer)) {
            position++;
            ToolbarHolder.getSavedList().put(Section.OPEN_MINICONFIG_PROJECT, ToolbarConfig.create(Section.OPEN_MINICONFIG_PROJECT, position, interactiveMenu));
        }
        if (resources.getBoolean(R.bool.drawer_store_share_menu)) {
            position++;
            ToolbarHolder.getSavedList().put(Section.STORE_SHARE, ToolbarConfig.create(Section.STORE_SHARE, position, interactiveMenu));
        }
        // Feedback and web link entries are added only when the value obtained for their string
        // resource is not blank according to StringUtils.isBlank.
        if (!StringUtils.isBlank(com.bumptech.glide.c_2.o(baseActivity, R.string.drawer_your_feedback_url))) {
            position++;
            ToolbarHolder.getSavedList().put(Section.YOUR_FEEDBACK, ToolbarConfig.create(Section.YOUR_FEEDBACK, position, interactiveMenu));
        }
        if (!StringUtils.isBlank(com.bumptech.glide.c_2.o(baseActivity, R.string.web_link))) {
            position++;
            ToolbarHolder.getSavedList().put(Section.WEB_LINK, ToolbarConfig.create(Section.WEB_LINK, position, interactiveMenu));
        }
        // SETTINGS is always registered, one past the last position used, so it is numbered last.
        ToolbarHolder.getSavedList().put(Section.SETTINGS, ToolbarConfig.create(Section.SETTINGS, position + 1, interactiveMenu));
        Collection collection = ToolbarHolder.getSavedList().values();
        // This creates one NavigationEntry per registered section, in whatever order values()
        // yields. The footer layout entry is appended after all of them.
        for (ToolbarHolder navigationItem : (ArrayList<ToolbarHolder>) CollectionsKt.toMutableList(collection)) {
            arrayList.add(new NavigationEntry(this.navigationAdapter, navigationItem));
        }
        int footer = this.activity.getMenuFooterLayout();
        arrayList.add(new NavigationEntry(this.navigationAdapter, footer));
        this.navigationAdapter.setItems(arrayList);
        this.drawerViews.contentContainer.setOnClickListener(new DrawerClickListener(this, 0));
        this.drawerViews.contentCloseBtn.setOnClickListener(new DrawerClickListener(this, 1));
        DrawerMode drawerMode2 = this.drawerMode;
        // Restores the panel to match the restored mode without animation: no-content modes hide
        // it, and with-content modes slide it in.
        switch (drawerMode2) {
            case OPENED_NOCONTENT:
            case CLOSED_NOCONTENT:
                slideToLeft(AnimationType.INSTANT);
                break;
            case OPENED_WITHCONTENT:
            case CLOSED_WITHCONTENT:
                slideInFromSide(AnimationType.INSTANT);
                break;
            default:
                break;
        }
        RecyclerView recyclerView = (RecyclerView) this.activity.findViewById(R.id.activity_base_drawer_menu);
        recyclerView.setHasFixedSize(true);
        // The adapter already holds its items when it is attached. DrawerManager is registered as
        // ContentListener on both the adapter and the builder.
        RecyclerBuilder createLinear = RecyclerBuilder.RecyclerFactory.createLinear(recyclerView, this.navigationAdapter, 1);
        createLinear.setDataListener(this);
        this.menuController = createLinear;
        this.menuController.attach();
        // Lock mode 1 is DrawerLayout's locked-closed mode, which keeps the drawer shut against
        // swipes when the activity reports a locked drawer.
        if (this.activity.isDrawerLocked()) {
            this.drawerViews.drawerLayout.setDrawerLockMode(1);
        }
    }

    /**
     * Replaces the panel's fragment with a fresh one from fragmentProvider and passes content on,
     * so a non-null content gives a WITHCONTENT mode. Custom animations apply only for ANIMATE. An
     * ANIMATE call with a direction other than REVERSE or NORMAL throws before anything is
     * committed.
     */
    public final void showFragment(FragmentProvider fragmentProvider, DrawerContent content, AnimationType animType, AnimationDirection animDirection) {
        FragmentTransaction beginTransaction = this.activity.getSupportFragmentManager().beginTransaction();
        if (animType == AnimationType.ANIMATE) {
            switch (animDirection) {
                case REVERSE:
                    beginTransaction = beginTransaction.setCustomAnimations(R.anim.slide_in_right_fast, R.anim.slide_out_right_fast);
                    break;
                case NORMAL:
                    beginTransaction = beginTransaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left);
                    break;
                default:
                    throw new UnhandledCaseException(17);
            }
        }
        // commit() is asynchronous, so the fragment may attach after the slide-in starts and after
        // the mode is updated.
        beginTransaction.replace(R.id.activity_base_drawer_content_fragment, fragmentProvider.call()).commit();
        DrawerMode drawerMode = this.drawerMode;
        // The panel slides in only when the mode says no content is shown. When content is already
        // shown, the fragment is swapped in place.
        switch (drawerMode) {
            case OPENED_NOCONTENT:
            case CLOSED_NOCONTENT:
                slideInFromSide(AnimationType.ANIMATE);
                break;
            default:
                break;
        }
        updateDrawerState(content);
    }

    /**
     * Slides the content panel in horizontally. INSTANT snaps it into place, as used when
     * restoring, while ANIMATE plays the transition. The end action receives the same animType.
     */
    public final void slideInFromSide(AnimationType animType) {
        ViewGroup viewGroup = this.drawerViews.contentContainer;
        AnimationType animationType = AnimationType.FROM_SIDE_HORIZONTAL;
        ViewAnimator animate = AnimatorFactory.animate(viewGroup, animationType);
        animate.animType = animType;
        animate.onEnd = new OverlayAttachAction(this, animType);
        animate.start();
    }

    /**
     * The content panel and its buttons are moved together so they stay aligned, then take no
     * room until a fragment slides them in again.
     */
    public final void slideToLeft(AnimationType animType) {
        DrawerViews drawerViews = this.drawerViews;
        ViewGroup viewGroup = drawerViews.contentContainer;
        AnimationType animationType = AnimationType.TO_THE_LEFT;
        ViewAnimator animate = AnimatorFactory.animate(viewGroup, animationType);
        animate.animType = animType;
        animate.start();
        ViewAnimator animate2 = AnimatorFactory.animate(drawerViews.contentButtons, animationType);
        animate2.animType = animType;
        // Hiding is done from the end of the buttons animation, so both views stay visible until
        // it finishes. Returning null satisfies the callback's function type.
        animate2.onEnd = () -> {
            viewGroup.setVisibility(View.GONE);
            drawerViews.contentButtons.setVisibility(View.GONE);
            return null;
        };
        animate2.start();
    }

    /**
     * commitNow removes the fragment synchronously, before the slide-out and the mode update. When
     * no fragment is found, removal is skipped, but the panel is still hidden and a NOCONTENT mode
     * is recorded.
     */
    public final void removeFragment() {
        Fragment findFragmentById = this.activity.getSupportFragmentManager().findFragmentById(R.id.activity_base_drawer_content_fragment);
        if (findFragmentById != null) {
            this.activity.getSupportFragmentManager().beginTransaction().remove(findFragmentById).commitNow();
        }
        slideToLeft(AnimationType.ANIMATE);
        updateDrawerState(null);
    }

    /**
     * Derives the mode from two inputs: whether content is non-null, and whether the start-edge
     * drawer (gravity 8388611, Gravity.START) is open. Example: content given with the drawer
     * closed yields CLOSED_WITHCONTENT. The listener is notified on every call, even when the mode
     * is unchanged.
     */
    public final void updateDrawerState(DrawerContent content) {
        DrawerViews drawerViews = this.drawerViews;
        if (content != null) {
            if (drawerViews.drawerLayout.isDrawerOpen(8388611)) {
                this.drawerMode = DrawerMode.OPENED_WITHCONTENT;
            } else {
                this.drawerMode = DrawerMode.CLOSED_WITHCONTENT;
            }
        } else if (drawerViews.drawerLayout.isDrawerOpen(8388611)) {
            this.drawerMode = DrawerMode.OPENED_NOCONTENT;
        } else {
            this.drawerMode = DrawerMode.CLOSED_NOCONTENT;
        }
        NavigationListener listener = BaseActivity.getNavigationListener(this.activity);
        listener.onDrawerModeChanged(this.drawerMode);
    }

    /**
     * Runs when the menu data reports content; the activity then updates the drawer menu.
     */
    @Override
    public final void onContentAvailable() {
        BaseActivity.updateDrawerMenu(this.activity);
    }
}
