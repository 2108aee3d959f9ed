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

/**
 * Holder for the configurator tools panel. Each view field is built from an initializer that
 * receives this holder, and each getter casts getValue() to the concrete view type.
 */
public final class ConfiguratorToolsHolder extends BaseChooserHolder {
  public boolean toolsOpened;
  public boolean chooserExpanded;
  public RecyclerView titleTabs;
  public TalrerelTextView emptyView;
  public boolean isAnimating;
  public boolean isPanelLocked;
  public boolean doubledEnabled;
  public boolean isShadeToolsVisible;

  public final kotlin.Lazy toolbarContainer;
  public final kotlin.Lazy titleView;
  public final kotlin.Lazy closeButton;
  public final kotlin.Lazy menuButton;
  public final kotlin.Lazy topView;
  public final kotlin.Lazy shareButton;
  public final kotlin.Lazy bottomSheet;
  public final kotlin.Lazy toolsPresenter;
  public final kotlin.Lazy partsTabContainer;
  public final kotlin.Lazy shadeToolsContainer;
  public final kotlin.Lazy doubledContainer;
  public final kotlin.Lazy chooserContainer;
  public final kotlin.Lazy expandToggle;
  public final kotlin.Lazy expandArrow;
  public final kotlin.Lazy shadeToolsText;
  public final kotlin.Lazy bottomView;
  public final kotlin.Lazy rotateLabel;
  public final kotlin.Lazy overlayView;
  public final kotlin.Lazy footerView;
  public final kotlin.Lazy doubledSwitch;
  public final kotlin.Lazy applyEverywhereSwitch;
  
  public ConfiguratorToolsHolder(View view) {
    super(view);
    toolbarContainer = kotlin.LazyKt.lazy(new ToolbarContainerInitializer(this));
    titleView = kotlin.LazyKt.lazy(new TitleViewInitializer(this));
    closeButton = kotlin.LazyKt.lazy(new CloseButtonInitializer(this));
    menuButton = kotlin.LazyKt.lazy(new MenuButtonInitializer(this));
    topView = kotlin.LazyKt.lazy(new TopViewInitializer(this));
    shareButton = kotlin.LazyKt.lazy(new ShareButtonInitializer(this));
    bottomSheet = kotlin.LazyKt.lazy(new BottomSheetInitializer(this));
    toolsPresenter = kotlin.LazyKt.lazy(new ToolsPresenterInitializer(this));
    partsTabContainer = kotlin.LazyKt.lazy(new PartsTabContainerInitializer(this));
    shadeToolsContainer = kotlin.LazyKt.lazy(new ShadeToolsContainerInitializer(this));
    doubledContainer = kotlin.LazyKt.lazy(new DoubledContainerInitializer(this));
    chooserContainer = kotlin.LazyKt.lazy(new ChooserContainerInitializer(this));
    expandToggle = kotlin.LazyKt.lazy(new ExpandToggleInitializer(this));
    expandArrow = kotlin.LazyKt.lazy(new ExpandArrowInitializer(this));
    shadeToolsText = kotlin.LazyKt.lazy(new ShadeToolsTextInitializer(this));
    bottomView = kotlin.LazyKt.lazy(new BottomViewInitializer(this));
    rotateLabel = kotlin.LazyKt.lazy(new RotateLabelInitializer(this));
    overlayView = kotlin.LazyKt.lazy(new OverlayViewInitializer(this));
    footerView = kotlin.LazyKt.lazy(new FooterViewInitializer(this));
    doubledSwitch = kotlin.LazyKt.lazy(new DoubledSwitchInitializer(this));
    applyEverywhereSwitch = kotlin.LazyKt.lazy(new ApplyEverywhereSwitchInitializer(this));
  }
  
  public final ConfiguratorTitleView getToolsPresenter() {
    return (ConfiguratorTitleView)toolsPresenter.getValue();
  }
  
  public final SwitchCompat getApplyEverywhereSwitch() {
    return (SwitchCompat)applyEverywhereSwitch.getValue();
  }
  
  /**
   * Reads the resource flag only when no flag is cached yet, then caches it. setChooserExpanded
   * also writes this cached flag, so after the first toggle this returns the last expand state
   * instead of the resource value.
   */
  public static final boolean isAutoOpenChooser(ConfiguratorToolsHolder holder) {
    Boolean bool = Chooser_Container.getCachedFlag();
    if (bool == null) {
      bool = Boolean.valueOf(holder.resources.getBoolean(R.bool.auto_open_chooser_tools));
      Chooser_Container.setCachedFlag(bool);
    } 
    return bool.booleanValue();
  }
  
  public static final View getBottomView(ConfiguratorToolsHolder holder) {
    return (View)holder.bottomView.getValue();
  }
  
  public static final View getTopView(ConfiguratorToolsHolder holder) {
    return (View)holder.topView.getValue();
  }
  
  @Override
  public void bind(Bundle paramBundle) {
    RecyclerView recyclerView = (RecyclerView)findView(R.id.fragment_configurator_title_tabs);
    titleTabs = recyclerView;
    // 8 is View.GONE, so the tabs start hidden. The next line sets the container width to -2
    // (WRAP_CONTENT) when wrapContentWidth is set, else -1 (MATCH_PARENT).
    recyclerView.setVisibility(8);
    ((TalrerelFrameLayout)chooserContainer.getValue()).getLayoutParams().width = this.wrapContentWidth ? -2 : -1;
    AnimationHelper animationHelper = AnimationHelper.INSTANCE;
    TalrerelFrameLayout talrerelFrameLayout = (TalrerelFrameLayout)chooserContainer.getValue();
    // getDimensionPixelOffset truncates to whole pixels before the float conversion.
    float radius = resources.getDimensionPixelOffset(R.dimen.button_rounded_radius);
    boolean bool = this.wrapContentWidth;
    animationHelper.roundCorners(talrerelFrameLayout, radius, bool, bool, false, false);
    isShadeToolsVisible = false;
    TalrerelTextView talrerelTextView = (TalrerelTextView)findView(R.id.fragment_part_chooser_main_emptyview);
    this.emptyView = talrerelTextView;
    // The empty view starts hidden. On the next line, 0 is View.VISIBLE: the menu button is shown
    // only when configurator_menu_button_texts is true.
    talrerelTextView.setVisibility(8);
    ((View)menuButton.getValue()).setVisibility(resources.getBoolean(R.bool.configurator_menu_button_texts) ? 0 : 8);
    // The saved-state bundle is handed to the presenter's own binding.
    getToolsPresenter().bindViews(paramBundle);
    ((TalrerelLinearLayout)expandToggle.getValue()).setOnClickListener(new ClickListener(16, this));
    getApplyEverywhereSwitch().setText(com.bumptech.glide.c_2.r(this, R.string.apply_everywhere));
    ((SwitchCompat)doubledSwitch.getValue()).setText(com.bumptech.glide.c_2.r(this, R.string.doubled));
    ((TextView)rotateLabel.getValue()).setText(com.bumptech.glide.c_2.r(this, R.string.rotate));
    String str = com.bumptech.glide.c_2.r(this, R.string.shade_tools);
    // When ui.p_2.j returns true for the localized label, the label is hidden and its text is left
    // unset.
    if (kotlin.text.StringsKt.isBlank(str)) {
      ((TalrerelTextView)shadeToolsText.getValue()).setVisibility(8);
    } else {
      ((TalrerelTextView)shadeToolsText.getValue()).setVisibility(0);
      ((TalrerelTextView)shadeToolsText.getValue()).setText(str);
    } 
  }
  
  /**
   * Returns early when the state is unchanged, so repeated calls neither restart the animation nor
   * rewrite the cached flag. The flag is cached before the field changes.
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
    // An expanded chooser shows the bottom arrow and a collapsed one shows the top arrow.
    int icon = chooserExpanded ? R.drawable.ic_action_arrow_bottom : R.drawable.ic_action_arrow_top;
    ((TalrerelImageView)expandArrow.getValue()).setImageResource(icon);
  }
  
  public static final void updateChooserExpanded(ConfiguratorToolsHolder holder, boolean expanded) {
    holder.setChooserExpanded(expanded);
  }
  
  @Override
  public void release() {
    // Forces the lazy presenter to be created.
    getToolsPresenter();
  }
}
