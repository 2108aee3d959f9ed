package app.splashscreen;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.android.util.views.TalrerelProgressBar;
import com.talrerel.osmose.android.util.views.TalrerelTextView;

import showcase.BaseChooserHolder;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds the splash screen's login, progress and download views. Each view field is a lookup, and
 * its getter resolves it through getValue().
 */
public final class SplashScreenViewHolder
  extends BaseChooserHolder {

  public final vf.s_2 headerView;
  public final vf.s_2 progressBar;
  public final vf.s_2 titleView;
  public final vf.s_2 contentView;
  public final vf.s_2 emailInput;
  public final vf.s_2 overlayView;
  public final vf.s_2 footerView;
  public final vf.s_2 logoView;
  public final vf.s_2 sideView;
  public final vf.s_2 passwordInput;
  public final vf.s_2 bottomBar;
  public final vf.s_2 forgotPasswordView;
  public final vf.s_2 firstButton;
  public final vf.s_2 secondButton;
  public final vf.s_2 fifthButton;
  public final vf.s_2 thirdButton;
  public final vf.s_2 fourthButton;
  /**
   * Maps a view to its pair of animations. animateIn plays the first element and animateOut the
   * second. Views with no entry are never animated.
   */
  public final LinkedHashMap viewAnimations;
  public String pendingText;

  public SplashScreenViewHolder(View view) {
    super(view);
    zf.g.l(view, "root");
    headerView = com.bumptech.glide.d_2.m0(new HeaderViewLookup(this));
    progressBar = com.bumptech.glide.d_2.m0(new ProgressBarLookup(this));
    titleView = com.bumptech.glide.d_2.m0(new TitleViewLookup(this));
    contentView = com.bumptech.glide.d_2.m0(new ContentViewLookup(this));
    emailInput = com.bumptech.glide.d_2.m0(new EmailInputLookup(this));
    overlayView = com.bumptech.glide.d_2.m0(new OverlayViewLookup(this));
    footerView = com.bumptech.glide.d_2.m0(new FooterViewLookup(this));
    logoView = com.bumptech.glide.d_2.m0(new LogoViewLookup(this));
    sideView = com.bumptech.glide.d_2.m0(new SideViewLookup(this));
    passwordInput = com.bumptech.glide.d_2.m0(new PasswordInputLookup(this));
    bottomBar = com.bumptech.glide.d_2.m0(new BottomBarLookup(this));
    forgotPasswordView = com.bumptech.glide.d_2.m0(new ForgotPasswordViewLookup(this));
    firstButton = com.bumptech.glide.d_2.m0(new FirstButtonLookup(this));
    secondButton = com.bumptech.glide.d_2.m0(new SecondButtonLookup(this));
    fifthButton = com.bumptech.glide.d_2.m0(new FifthButtonLookup(this));
    thirdButton = com.bumptech.glide.d_2.m0(new ThirdButtonLookup(this));
    fourthButton = com.bumptech.glide.d_2.m0(new FourthButtonLookup(this));
    viewAnimations = new LinkedHashMap();
  }

  @Override
  public final void bind(Bundle bundle) {
    // A maximum of 1000 gives tenth-of-a-percent steps: a progress value of 375 shows as 37.5%.
    getProgressBar().setMax(1000);
    TextView forgotPassword = getForgotPasswordView();
    Resources resources = this.resources;
    // When reset is enabled, the text is an HTML anchor with the href exactly as written here.
    // Otherwise the text is set to empty.
    forgotPassword.setText(resources.getBoolean(R.bool.splaschscreen_display_password_reset)
      ? "<a href=\"SITE_ENDPOINT/users/password/new\">" + com.bumptech.glide.c_2.r(this, R.string.forgot_password) + "</a>"
      : ""
    );
    // OR-ing keeps any paint flags already set. All five buttons are underlined together or not at
    // all.
    if (resources.getBoolean(R.bool.splashscreen_underline_button)) {
      // 8 is Paint.UNDERLINE_TEXT_FLAG
      TextView view = getFirstButton();
      view.setPaintFlags(view.getPaintFlags() | 8);
      TextView view2 = getSecondButton();
      view2.setPaintFlags(view2.getPaintFlags() | 8);
      TextView view3 = getFourthButton();
      view3.setPaintFlags(view3.getPaintFlags() | 8);
      TextView view4 = getFifthButton();
      view4.setPaintFlags(view4.getPaintFlags() | 8);
      TextView view5 = getThirdButton();
      view5.setPaintFlags(view5.getPaintFlags() | 8);
    }
  }

  /**
   * Plays each view's out animation with the given timing. Views not registered in viewAnimations
   * are skipped without error.
   */
  public final void animateOut(app.ui.AnimationType2 animationType, View... viewArr) {
    zf.g.l(animationType, "animationType");
    for (View view : viewArr) {
      vf.m_2 animations = (vf.m_2) viewAnimations.get(view);
      if (animations != null) {
        app.ui.AnimationType type = (app.ui.AnimationType) animations.b;
        // getClass() throws if DEFAULT is null, and its result is unused. The animator itself
        // comes from the static factory.
        app.ui.ViewAnimator.DEFAULT.getClass();
        app.ui.ViewAnimator animator = app.ui.AnimatorFactory.create(view, type);
        animator.timing = animationType;
        animator.start();
      }
    }
  }

  /**
   * Mirror of animateOut that uses the in animation, the first element of the pair.
   */
  public final void animateIn(app.ui.AnimationType2 animationType, View... viewArr) {
    zf.g.l(animationType, "animationType");
    for (View view : viewArr) {
      vf.m_2 animations = (vf.m_2) viewAnimations.get(view);
      if (animations != null) {
        app.ui.AnimationType type = (app.ui.AnimationType) animations.a;
        app.ui.ViewAnimator.DEFAULT.getClass();
        app.ui.ViewAnimator animator = app.ui.AnimatorFactory.create(view, type);
        animator.timing = animationType;
        animator.start();
      }
    }
  }

  /**
   * Returns the live map rather than a copy, so callers register animations by adding to it.
   */
  public static final Map getViewAnimations(SplashScreenViewHolder holder) {
    return holder.viewAnimations;
  }

  /**
   * Each cast is checked only at runtime. A view of another type throws ClassCastException here.
   */
  public final TalrerelProgressBar getProgressBar() {
    return (TalrerelProgressBar) progressBar.getValue();
  }

  public final TalrerelTextView getTitleView() {
    return (TalrerelTextView) titleView.getValue();
  }

  public final TextView getForgotPasswordView() {
    return (TextView) forgotPasswordView.getValue();
  }

  public final Button getFirstButton() {
    return (Button) firstButton.getValue();
  }

  public final EditText getEmailInput() {
    return (EditText) emailInput.getValue();
  }

  public final View getContentView() {
    return (View) contentView.getValue();
  }

  public final View getOverlayView() {
    return (View) overlayView.getValue();
  }

  public final EditText getPasswordInput() {
    return (EditText) passwordInput.getValue();
  }

  public final View getSideView() {
    return (View) sideView.getValue();
  }

  public final Button getSecondButton() {
    return (Button) secondButton.getValue();
  }

  public final Button getThirdButton() {
    return (Button) thirdButton.getValue();
  }

  public final Button getFourthButton() {
    return (Button) fourthButton.getValue();
  }

  public final Button getFifthButton() {
    return (Button) fifthButton.getValue();
  }
}
