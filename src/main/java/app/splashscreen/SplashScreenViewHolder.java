/*
 * Holds the splash screen's login, progress and download-control views, each found lazily on first
 * use, and prepares them in bind: the progress range, the forgot-password text and, depending on
 * boolean resources, underlining of five buttons. Views move in and out through viewAnimations, a
 * map from view to a pair of animation types that callers fill via getViewAnimations. animateIn
 * uses the first type of each listed view's pair and animateOut uses the second.
 */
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

public final class SplashScreenViewHolder
  extends BaseChooserHolder {

  private final kotlin.Lazy headerView;
  private final kotlin.Lazy progressBar;
  private final kotlin.Lazy titleView;
  private final kotlin.Lazy contentView;
  private final kotlin.Lazy emailInput;
  private final kotlin.Lazy overlayView;
  private final kotlin.Lazy footerView;
  private final kotlin.Lazy logoView;
  private final kotlin.Lazy sideView;
  private final kotlin.Lazy passwordInput;
  private final kotlin.Lazy bottomBar;
  private final kotlin.Lazy forgotPasswordView;
  private final kotlin.Lazy firstButton;
  private final kotlin.Lazy secondButton;
  private final kotlin.Lazy fifthButton;
  private final kotlin.Lazy thirdButton;
  private final kotlin.Lazy fourthButton;
  /**
   * Maps a view to a Pair of animation types, the first for animateIn and the second for
   * animateOut. Nothing in this class adds entries.
   */
  public final LinkedHashMap viewAnimations;
  public String pendingText;

  /**
   * Each Lazy resolves its view through the lookup passed here on first getValue. The view a field
   * holds follows that lookup rather than the field name; for example, logoView uses
   * LoginNextButtonLookup and thirdButton uses SkipButtonLookup.
   */
  public SplashScreenViewHolder(View view) {
    super(view);
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "root");
    headerView = kotlin.LazyKt.lazy(new SplashMessageLookup(this));
    progressBar = kotlin.LazyKt.lazy(new ProgressBarLookup(this));
    titleView = kotlin.LazyKt.lazy(new ProgressTextLookup(this));
    contentView = kotlin.LazyKt.lazy(new LoginFieldWrapperLookup(this));
    emailInput = kotlin.LazyKt.lazy(new LoginFieldLookup(this));
    overlayView = kotlin.LazyKt.lazy(new OfflineSwitchLayoutLookup(this));
    footerView = kotlin.LazyKt.lazy(new OfflineModeSwitchLookup(this));
    logoView = kotlin.LazyKt.lazy(new LoginNextButtonLookup(this));
    sideView = kotlin.LazyKt.lazy(new PasswordWrapperLookup(this));
    passwordInput = kotlin.LazyKt.lazy(new PasswordFieldLookup(this));
    bottomBar = kotlin.LazyKt.lazy(new PasswordNextButtonLookup(this));
    forgotPasswordView = kotlin.LazyKt.lazy(new ForgottenPasswordLookup(this));
    firstButton = kotlin.LazyKt.lazy(new LoginButtonLookup(this));
    secondButton = kotlin.LazyKt.lazy(new PauseResumeButtonLookup(this));
    fifthButton = kotlin.LazyKt.lazy(new UpdateButtonLookup(this));
    thirdButton = kotlin.LazyKt.lazy(new SkipButtonLookup(this));
    fourthButton = kotlin.LazyKt.lazy(new StopButtonLookup(this));
    viewAnimations = new LinkedHashMap();
  }

  @Override
  public final void bind(Bundle bundle) {
    // Progress is measured against a maximum of 1000, so a value of 500 shows the bar half full.
    getProgressBar().setMax(1000);
    TextView forgotPassword = getForgotPasswordView();
    Resources resources = getResources();
    // When the password-reset resource is false the view gets an empty string; otherwise the
    // forgot-password string is wrapped in an anchor tag.
    forgotPassword.setText(resources.getBoolean(R.bool.splaschscreen_display_password_reset)
      ? "<a href=\"SITE_ENDPOINT/users/password/new\">" + com.bumptech.glide.c_2.r(this, R.string.forgot_password) + "</a>"
      : ""
    );
    // OR-ing the flag keeps the buttons' existing paint flags, and it applies to exactly the five
    // buttons below.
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
   * Views with no entry in viewAnimations are skipped without error. For each other view, an
   * animator is built from its pair's second type, given animationType as its animType, and
   * started.
   */
  public final void animateOut(app.ui.AnimationType animationType, View... viewArr) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animationType, "animationType");
    for (View view : viewArr) {
      kotlin.Pair animations = (kotlin.Pair) viewAnimations.get(view);
      if (animations != null) {
        app.ui.AnimationType type = (app.ui.AnimationType) animations.getSecond();
        app.ui.ViewAnimator.DEFAULT.getClass();
        app.ui.ViewAnimator animator = app.ui.AnimatorFactory.create(view, type);
        animator.animType = animationType;
        animator.start();
      }
    }
  }

  /**
   * Mirrors animateOut but builds each animator from the pair's first type.
   */
  public final void animateIn(app.ui.AnimationType animationType, View... viewArr) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animationType, "animationType");
    for (View view : viewArr) {
      kotlin.Pair animations = (kotlin.Pair) viewAnimations.get(view);
      if (animations != null) {
        app.ui.AnimationType type = (app.ui.AnimationType) animations.getFirst();
        app.ui.ViewAnimator.DEFAULT.getClass();
        app.ui.ViewAnimator animator = app.ui.AnimatorFactory.create(view, type);
        animator.animType = animationType;
        animator.start();
      }
    }
  }

  /**
   * Returns the field itself, not a copy, so callers register animations by putting entries into
   * it.
   */
  public static final Map getViewAnimations(SplashScreenViewHolder holder) {
    return holder.viewAnimations;
  }

  /**
   * Each getter forces its Lazy: the first call looks the view up, and later calls return the same
   * view.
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

  public final View getFooterView() {
    return (View) footerView.getValue();
  }

  public final View getLogoView() {
    return (View) logoView.getValue();
  }

  public final View getBottomBar() {
    return (View) bottomBar.getValue();
  }
}
