/*
 * Handles clicks on the splash screen's buttons, with one listener instance per action code fixed
 * at construction, and routes each click to the activity's view model, a SplashScreenController.
 * Codes 1 and 3 both call onStartResumeClicked, and 0 posts a LoginButtonClickUpdate through the
 * activity's lifecycle helper. Code 2 is the stop path and every other code is the skip path. Both
 * of those paths first clear the error message, then map the controller's state through
 * SplashScreenSwitchMaps, and report a silent IllegalStateException to the activity when the
 * mapped index allows no action.
 */
package app.splashscreen;

import android.view.View;

import app.debug.report.StateLogHelper;
import app.debug.report.StateLogger;

import com.talrerel.osmose.android.activities.splashscreen.SplashScreenActivity;
import com.talrerel.osmose.android.activities.splashscreen.SplashScreenController;
import com.talrerel.osmose.android.activities.splashscreen.SplashScreenSwitchMaps;
import com.talrerel.osmose.android.seguin.R;

import app.dialogs.ConfirmDialog;
import app.dialogs.ConfirmDialogFactory;

public final class SplashButtonClickListener implements View.OnClickListener {

  /**
   * Chooses the branch in onClick; values outside 0 to 3 all take the skip path.
   */
  public final int action;
  public final SplashScreenActivity activity;

  @Override
  public final void onClick(View view) {
    int action = this.action;
    // Stays -1 when the controller state is null, and -1 matches none of the accepted indexes
    // below.
    int stateIndex = -1;
    // Set to 1 by any skip-path branch that rejects the state, then checked once after the
    // branching so every rejection shares one report.
    int invalid = 0;
    SplashScreenActivity activity = this.activity;
    switch (action) {
      case 0:
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        SplashScreenActivity.getLifecycleHelper(activity).post(new LoginButtonClickUpdate(view, activity));
        return;
      case 1:
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        SplashScreenActivity.getViewModel(activity).onStartResumeClicked();
        return;
      case 2:
        {
          kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
          SplashScreenController controller = SplashScreenActivity.getViewModel(activity);
          controller.setErrorMessage(null, false);
          DownloadState state = controller.state;
          if (state != null) {
            stateIndex = SplashScreenSwitchMaps.$SwitchMap$v1$DownloadState[state.ordinal()];
          }
          SplashScreenActivity dialogActivity = controller.activity;
          // Indexes 4 and 5 ask for confirmation, 6 is ignored without a report, and any other
          // index, -1 included, is reported. A null state reaches this report and fails the
          // non-null check on state2.
          if (stateIndex != 4 && stateIndex != 5) {
            if (stateIndex != 6) {
              StateLogHelper helper = StateLogger.helper;
              DownloadState state2 = controller.state;
              kotlin.jvm.internal.Intrinsics.checkNotNull(state2);
              String message = "On stop clicked from illegal state : " + state2.name();
              IllegalStateException error = new IllegalStateException(message);
              helper.getClass();
              dialogActivity.report(StateLogHelper.wrapSilentError(error).state);
            }
          } else {
            // A dialog already registered under this tag is reused, so repeated clicks do not
            // stack a second one. The callback is assigned on both paths, so a reused dialog is
            // also wired to this controller's stateListener.
            ConfirmDialog dialog = (ConfirmDialog) dialogActivity.getSupportFragmentManager().findFragmentByTag("DOWNLOAD_STOP_DIALOG");
            if (dialog == null) {
              dialog = ConfirmDialogFactory.newInstanceWithDefaults(ConfirmDialog.FACTORY, true, com.bumptech.glide.c_2.o(dialogActivity, R.string.stop),
                com.bumptech.glide.c_2.o(dialogActivity, R.string.sentence_lost_data),
                com.bumptech.glide.c_2.o(dialogActivity, R.string.yes), null, 16, null
              );
              dialog.show(dialogActivity.getSupportFragmentManager(), "DOWNLOAD_STOP_DIALOG");
            }
            dialog.callback = controller.stateListener;
          }
          return;
        }
      case 3:
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        SplashScreenActivity.getViewModel(activity).onStartResumeClicked();
        return;
      default:
        {
          kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
          SplashScreenController controller = SplashScreenActivity.getViewModel(activity);
          controller.setErrorMessage(null, false);
          DownloadState state = controller.state;
          if (state != null) {
            stateIndex = SplashScreenSwitchMaps.$SwitchMap$v1$DownloadState[state.ordinal()];
          }
          // Index 4 in offline mode goes straight to IDLE and finishes, index 5 in offline mode
          // also cancels first, and index 7 finishes in any mode. Example: index 5 with a
          // non-offline mode sets invalid and reports "Skip button clicked in state : " followed
          // by the state name.
          if (stateIndex != 4) {
            if (stateIndex != 5) {
              if (stateIndex == 7) {
                controller.finishSplash();
              } else {
                invalid = 1;
              }
            } else if (controller.downloadMode == SplashScreenActivity.SplashscreenDownloadMode.OFFLINE_MODE) {
              // The download is cancelled before the state becomes IDLE and finishSplash runs;
              // index 4 has no cancel step.
              controller.cancelDownload();
              controller.state = DownloadState.IDLE;
              controller.finishSplash();
            } else {
              invalid = 1;
            }
          } else if (controller.downloadMode == SplashScreenActivity.SplashscreenDownloadMode.OFFLINE_MODE) {
            controller.state = DownloadState.IDLE;
            controller.finishSplash();
          } else {
            invalid = 1;
          }
          if (invalid != 0) {
            StateLogHelper helper = StateLogger.helper;
            DownloadState state2 = controller.state;
            kotlin.jvm.internal.Intrinsics.checkNotNull(state2);
            String message = "Skip button clicked in state : " + state2.name();
            IllegalStateException error = new IllegalStateException(message);
            helper.getClass();
            StateLogger logger = StateLogHelper.wrapSilentError(error);
            controller.activity.report(logger.state);
          }
          return;
        }
    }
  }

  public SplashButtonClickListener(SplashScreenActivity splashScreenActivity, int i) {
    action = i;
    activity = splashScreenActivity;
  }
}
