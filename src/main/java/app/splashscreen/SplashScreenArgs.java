package app.splashscreen;

import com.talrerel.osmose.android.activities.splashscreen.SplashScreenActivity;
import com.talrerel.osmose.android.activities.splashscreen.SplashScreenController;

import app.cache.Callback;

/**
 * Pairs a splash screen controller with its activity as an app.cache.Callback, keeping both in
 * public final fields for whoever receives the callback; it defines no behaviour of its own.
 */
public final class SplashScreenArgs
  implements Callback {

  public final SplashScreenController viewModel;
  public final SplashScreenActivity activity;

  public SplashScreenArgs(SplashScreenController controller, SplashScreenActivity splashScreenActivity) {
    viewModel = controller;
    activity = splashScreenActivity;
  }
}
