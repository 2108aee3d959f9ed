/*
 * Holds the views of the configurator's chooser tools panel and drives its expand and collapse.
 * Most child views sit behind kotlin.Lazy fields, while the tabs recycler and empty text are
 * looked up in bind and stay null until then. bind sizes and rounds the chooser container, hides
 * the tabs and empty text, binds the title presenter and sets the texts. setChooserExpanded later
 * animates the container and swaps the arrow icon. It also writes the expanded state to a flag
 * cached on Chooser_Container, and isAutoOpenChooser reads that same flag.
 */
package app.chooser;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.navigation.ClickListener;
import app.ui.AnimationHelper;
import app.ui.AnimationType;
import app.ui.AnimatorFactory;
import app.ui.ViewAnimator;
import app.visualization.ConfiguratorTitleView;
import showcase.BaseChooserHolder;

import com.talrerel.osmose.android.activities.fragments.visualization.choosers.Chooser_Container;
import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.android.util.views.TalrerelImageView;
import com.talrerel.osmose.android.util.views.TalrerelTextView;
import com.talrerel.osmose.android.util.views.layouts.TalrerelFrameLayout;
import com.talrerel.osmose.android.util.views.layouts.TalrerelLinearLayout;

public final class ConfiguratorToolsHolder extends BaseChooserHolder {
  public boolean toolsOpened;
  /**
   * The expanded state last applied by setChooserExpanded; it starts false, so a first call with
   * false returns early without animating.
   */
  public boolean chooserExpanded;
  /**
   * Assigned in bind; getRecycler returns null before bind runs.
   */
  public RecyclerView titleTabs;
  public TalrerelTextView emptyView;
  public boolean isAnimating;
  public boolean isPanelLocked;
  public boolean doubledEnabled;
  public boolean isShadeToolsVisible;
  /** Whether the title area shows a title (expanded), as last applied. */
  public boolean isLoaded;
  /** Whether the search button shows, as last applied. */
  public boolean isPendingRefresh;
  /** Whether the chooser takes its content's width: on a tablet, where it stands beside the scene. */
  public final boolean wrapContentWidth = isTablet();

  /**
   * Each lazy is created in the constructor with a provider that receives this holder; the
   * provider only runs on the first getValue, and later reads return that same view.
   */
  public final kotlin.Lazy<View> toolbarContainer;
  public final kotlin.Lazy<View> titleView;
  public final kotlin.Lazy<com.talrerel.osmose.android.util.views.TalrerelImageButton> closeButton;
  public final kotlin.Lazy<View> menuButton;
  private final kotlin.Lazy<android.view.ViewGroup> topView;
  public final kotlin.Lazy<com.talrerel.osmose.android.util.views.TalrerelImageButton> shareButton;
  public final kotlin.Lazy<View> bottomSheet;
  private final kotlin.Lazy<ConfiguratorTitleView> toolsPresenter;
  public final kotlin.Lazy<TalrerelTextView> partsTabContainer;
  public final kotlin.Lazy<TalrerelLinearLayout> shadeToolsContainer;
  public final kotlin.Lazy<View> doubledContainer;
  public final kotlin.Lazy<TalrerelFrameLayout> chooserContainer;
  public final kotlin.Lazy<TalrerelLinearLayout> expandToggle;
  public final kotlin.Lazy<TalrerelImageView> expandArrow;
  public final kotlin.Lazy<TalrerelTextView> shadeToolsText;
  private final kotlin.Lazy<View> bottomView;
  public final kotlin.Lazy<TextView> rotateLabel;
  public final kotlin.Lazy<View> overlayView;
  public final kotlin.Lazy<View> footerView;
  public final kotlin.Lazy<SwitchCompat> doubledSwitch;
  private final kotlin.Lazy<SwitchCompat> applyEverywhereSwitch;
  
  /**
   * Only wires up the lazies; none of the providers runs here.
   */
  public ConfiguratorToolsHolder(View view) {
    super(view);
    toolbarContainer = kotlin.LazyKt.lazy(new TabsLineProvider(this));
    titleView = kotlin.LazyKt.lazy(new BackButtonLookup(this));
    closeButton = kotlin.LazyKt.lazy(new TitleCloseButtonLookup(this));
    menuButton = kotlin.LazyKt.lazy(new CloseTextLookup(this));
    topView = kotlin.LazyKt.lazy(new MainContentLookup(this));
    shareButton = kotlin.LazyKt.lazy(new SearchButtonProvider(this));
    bottomSheet = kotlin.LazyKt.lazy(new BackgroundButtonLookup(this));
    toolsPresenter = kotlin.LazyKt.lazy(new CloseTitleContainerProvider(this));
    partsTabContainer = kotlin.LazyKt.lazy(new TopSelectionTextProvider(this));
    shadeToolsContainer = kotlin.LazyKt.lazy(new ToolsLayoutProvider(this));
    doubledContainer = kotlin.LazyKt.lazy(new RotateButtonLookup(this));
    chooserContainer = kotlin.LazyKt.lazy(new ToolsContainerProvider(this));
    expandToggle = kotlin.LazyKt.lazy(new ToolsOpenerProvider(this));
    expandArrow = kotlin.LazyKt.lazy(new ToolsOpenerIconProvider(this));
    shadeToolsText = kotlin.LazyKt.lazy(new ToolsOpenerTextProvider(this));
    bottomView = kotlin.LazyKt.lazy(new ExternalCloseLookup(this));
    rotateLabel = kotlin.LazyKt.lazy(new RotateTextProvider(this));
    overlayView = kotlin.LazyKt.lazy(new RotatePlusIconProvider(this));
    footerView = kotlin.LazyKt.lazy(new RotateMinusIconProvider(this));
    doubledSwitch = kotlin.LazyKt.lazy(new OpacityToggleLookup(this));
    applyEverywhereSwitch = kotlin.LazyKt.lazy(new ApplyEverywhereToggleLookup(this));
  }
  
  public final ConfiguratorTitleView getToolsPresenter() {
    return (ConfiguratorTitleView)toolsPresenter.getValue();
  }
  
  public final SwitchCompat getApplyEverywhereSwitch() {
    return (SwitchCompat)applyEverywhereSwitch.getValue();
  }
  
  /**
   * Reads the flag cached on Chooser_Container and only when it is null loads the
   * auto_open_chooser_tools resource boolean and caches it. Because setChooserExpanded writes the
   * same flag, after any expand or collapse this returns the last applied state instead of the
   * resource: collapsing to false makes later calls return false even if the resource is true.
   */
  public static final boolean isAutoOpenChooser(ConfiguratorToolsHolder holder) {
    Boolean bool = Chooser_Container.getCachedFlag();
    if (bool == null) {
      bool = Boolean.valueOf(holder.getResources().getBoolean(R.bool.auto_open_chooser_tools));
      Chooser_Container.setCachedFlag(bool);
    } 
    return bool.booleanValue();
  }
  
  public final View getBottomView() {
    return (View)bottomView.getValue();
  }

  public final View getTopView() {
    return (View)topView.getValue();
  }

  /** Whether the chooser shows in its phone layout (not on a tablet). */
  public final boolean isPhone() {
    return !isTablet();
  }

  /** The recycler of the chooser's tabs (bound with the view). */
  public final RecyclerView getRecycler() {
    return titleTabs;
  }

  /** The title's search button (the button that the share slot holds). */
  public final View getSearchButton() {
    return (View)shareButton.getValue();
  }

  /**
   * Static accessors for the private bottom and top lazies; they resolve the same views as the
   * instance getters.
   */
  public static final View getBottomView(ConfiguratorToolsHolder holder) {
    return (View)holder.bottomView.getValue();
  }
  
  public static final View getTopView(ConfiguratorToolsHolder holder) {
    return (View)holder.topView.getValue();
  }
  
  @Override
  public void bind(Bundle paramBundle) {
    // Until this runs, getRecycler and getMainEmptyView return null; both views are looked up here
    // and start GONE.
    RecyclerView recyclerView = (RecyclerView)findView(R.id.fragment_configurator_title_tabs);
    titleTabs = recyclerView;
    recyclerView.setVisibility(View.GONE);
    ((TalrerelFrameLayout)chooserContainer.getValue()).getLayoutParams().width = this.wrapContentWidth ? -2 : -1;
    // Width and rounding both follow wrapContentWidth: on a tablet the container width is -2
    // (WRAP_CONTENT) and the first two corner flags of roundCorners are true; elsewhere the width
    // is -1 (MATCH_PARENT) and all four flags are false. The radius is button_rounded_radius in
    // pixels.
    AnimationHelper animationHelper = AnimationHelper.INSTANCE;
    TalrerelFrameLayout talrerelFrameLayout = (TalrerelFrameLayout)chooserContainer.getValue();
    float radius = getResources().getDimensionPixelOffset(R.dimen.button_rounded_radius);
    boolean bool = this.wrapContentWidth;
    animationHelper.roundCorners(talrerelFrameLayout, radius, bool, bool, false, false);
    isShadeToolsVisible = false;
    TalrerelTextView talrerelTextView = (TalrerelTextView)findView(R.id.fragment_part_chooser_main_emptyview);
    this.emptyView = talrerelTextView;
    talrerelTextView.setVisibility(View.GONE);
    ((View)menuButton.getValue()).setVisibility(getResources().getBoolean(R.bool.configurator_menu_button_texts) ? 0 : 8);
    // Just above, the menu button is shown (0, VISIBLE) or removed (8, GONE) per the
    // configurator_menu_button_texts resource. The title presenter is then created if needed and
    // binds with the same bundle bind received.
    getToolsPresenter().bindViews(paramBundle);
    ((TalrerelLinearLayout)expandToggle.getValue()).setOnClickListener(new ClickListener(16, this));
    getApplyEverywhereSwitch().setText(com.bumptech.glide.c_2.r(this, R.string.apply_everywhere));
    ((SwitchCompat)doubledSwitch.getValue()).setText(com.bumptech.glide.c_2.r(this, R.string.doubled));
    ((TextView)rotateLabel.getValue()).setText(com.bumptech.glide.c_2.r(this, R.string.rotate));
    // A blank shade_tools text (empty or only whitespace) hides the shade tools label rather than
    // showing it empty; otherwise the label is made visible and gets the text.
    String str = com.bumptech.glide.c_2.r(this, R.string.shade_tools);
    if (kotlin.text.StringsKt.isBlank(str)) {
      ((TalrerelTextView)shadeToolsText.getValue()).setVisibility(View.GONE);
    } else {
      ((TalrerelTextView)shadeToolsText.getValue()).setVisibility(View.VISIBLE);
      ((TalrerelTextView)shadeToolsText.getValue()).setText(str);
    } 
  }
  
  /**
   * Ignores a call that repeats the current state, so the animation does not restart and the
   * cached flag is left alone. Otherwise it records the new state on Chooser_Container and in
   * chooserExpanded, animates the container's height and swaps the arrow.
   */
  public final void setChooserExpanded(boolean expanded) {
    if (chooserExpanded == expanded)
      return;
    Chooser_Container.setCachedFlag(expanded);
    chooserExpanded = expanded;
    TalrerelFrameLayout talrerelFrameLayout = (TalrerelFrameLayout)chooserContainer.getValue();
    AnimationType animationType = chooserExpanded ? AnimationType.EXPAND_HEIGHT : AnimationType.COLLAPSE_HEIGHT;
    ViewAnimator viewAnimator = AnimatorFactory.create(talrerelFrameLayout, animationType);
    viewAnimator.setMode(AnimationType.ANIMATE);
    viewAnimator.start();
    // The arrow points down while expanded and up while collapsed: setChooserExpanded(true) sets
    // ic_action_arrow_bottom.
    int icon = chooserExpanded ? R.drawable.ic_action_arrow_bottom : R.drawable.ic_action_arrow_top;
    ((TalrerelImageView)expandArrow.getValue()).setImageResource(icon);
  }
  
  /** Expands or collapses the chooser to [expanded], as a refresh re-applies it. */
  public final void setChooserExpandedFrom(boolean expanded) {
    setChooserExpanded(expanded);
  }

  /** Whether the chooser opens expanded (see the static form). */
  public final boolean isAutoOpenChooser() {
    return isAutoOpenChooser(this);
  }

  /** The text shown when the chooser has no tab (bound with the view). */
  public final TalrerelTextView getMainEmptyView() {
    return emptyView;
  }

  /**
   * Static entry that delegates to setChooserExpanded, so the same early return on an unchanged
   * state applies.
   */
  public static final void updateChooserExpanded(ConfiguratorToolsHolder holder, boolean expanded) {
    holder.setChooserExpanded(expanded);
  }
  
  @Override
  public void release() {
    // Forces the lazy presenter to be created.
    getToolsPresenter();
  }
}
