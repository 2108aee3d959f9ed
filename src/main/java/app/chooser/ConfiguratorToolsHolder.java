package app.chooser;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.navigation.ClickListener;
import app.ui.AnimationHelper;
import app.ui.AnimationType;
import app.ui.AnimationType2;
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

  public final vf.s_2 toolbarContainer;
  public final vf.s_2 titleView;
  public final vf.s_2 closeButton;
  public final vf.s_2 menuButton;
  public final vf.s_2 topView;
  public final vf.s_2 shareButton;
  public final vf.s_2 bottomSheet;
  public final vf.s_2 toolsPresenter;
  public final vf.s_2 partsTabContainer;
  public final vf.s_2 shadeToolsContainer;
  public final vf.s_2 doubledContainer;
  public final vf.s_2 chooserContainer;
  public final vf.s_2 expandToggle;
  public final vf.s_2 expandArrow;
  public final vf.s_2 shadeToolsText;
  public final vf.s_2 bottomView;
  public final vf.s_2 rotateLabel;
  public final vf.s_2 overlayView;
  public final vf.s_2 footerView;
  public final vf.s_2 doubledSwitch;
  public final vf.s_2 applyEverywhereSwitch;
  
  public ConfiguratorToolsHolder(View view) {
    super(view);
    toolbarContainer = com.bumptech.glide.d_2.m0(new ToolbarContainerInitializer(this));
    titleView = com.bumptech.glide.d_2.m0(new TitleViewInitializer(this));
    closeButton = com.bumptech.glide.d_2.m0(new CloseButtonInitializer(this));
    menuButton = com.bumptech.glide.d_2.m0(new MenuButtonInitializer(this));
    topView = com.bumptech.glide.d_2.m0(new TopViewInitializer(this));
    shareButton = com.bumptech.glide.d_2.m0(new ShareButtonInitializer(this));
    bottomSheet = com.bumptech.glide.d_2.m0(new BottomSheetInitializer(this));
    toolsPresenter = com.bumptech.glide.d_2.m0(new ToolsPresenterInitializer(this));
    partsTabContainer = com.bumptech.glide.d_2.m0(new PartsTabContainerInitializer(this));
    shadeToolsContainer = com.bumptech.glide.d_2.m0(new ShadeToolsContainerInitializer(this));
    doubledContainer = com.bumptech.glide.d_2.m0(new DoubledContainerInitializer(this));
    chooserContainer = com.bumptech.glide.d_2.m0(new ChooserContainerInitializer(this));
    expandToggle = com.bumptech.glide.d_2.m0(new ExpandToggleInitializer(this));
    expandArrow = com.bumptech.glide.d_2.m0(new ExpandArrowInitializer(this));
    shadeToolsText = com.bumptech.glide.d_2.m0(new ShadeToolsTextInitializer(this));
    bottomView = com.bumptech.glide.d_2.m0(new BottomViewInitializer(this));
    rotateLabel = com.bumptech.glide.d_2.m0(new RotateLabelInitializer(this));
    overlayView = com.bumptech.glide.d_2.m0(new OverlayViewInitializer(this));
    footerView = com.bumptech.glide.d_2.m0(new FooterViewInitializer(this));
    doubledSwitch = com.bumptech.glide.d_2.m0(new DoubledSwitchInitializer(this));
    applyEverywhereSwitch = com.bumptech.glide.d_2.m0(new ApplyEverywhereSwitchInitializer(this));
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
    AnimationHelper.roundCorners(animationHelper, talrerelFrameLayout, radius, bool, bool, false, false, 48, null);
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
    if (ui.p_2.j(str)) {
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
    viewAnimator.setMode(AnimationType2.ANIMATE);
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
