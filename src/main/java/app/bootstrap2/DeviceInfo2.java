/*
 * Answers device queries from the libgdx Gdx globals at call time. Only the density bucket is
 * cached, in densityBucket, after its first computation. The other methods read Gdx on every call,
 * and only isIosPortrait guards against Gdx not being set up.
 */
package app.bootstrap2;

import app.services.DensityBucket;
import app.services.DeviceInfoContract;
import app.services.PlatformType;
import app.services.ScreenOrientation;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

/**
 * Device information collected from {@link com.badlogic.gdx.Gdx}.
 */
public final class DeviceInfo2 implements DeviceInfoContract {

  @Override
  public final PlatformType getPlatformType() {
    PlatformType platformType = null;
    // Only Android, WebGL and iOS are mapped; any other application type returns null.
    switch (Gdx.app.getType()) {
      case Android:
        platformType = PlatformType.ANDROID;
        break;
      case WebGL:
        platformType = PlatformType.WEB;
        break;
      case iOS:
        platformType = PlatformType.IOS;
        break;
      default:
        break;
    }
    return platformType;
  }

  /**
   * Returns the screen density bucket, computed once from the Gdx density.
   */
  @Override
  public final DensityBucket getDensityBucket() {
    // Each bound is inclusive: 1.0 gives DENSITY_1, 1.3 gives DENSITY_1_5, and anything above 3.0
    // gives DENSITY_4. Later density changes are not seen while densityBucket is non-null.
    if(densityBucket == null) {
      final float screenDensity = Gdx.graphics.getDensity();
      if (screenDensity <= 0.75F) {
        densityBucket = DensityBucket.DENSITY_0_75;
      } else if (screenDensity <= 1.0F) {
        densityBucket = DensityBucket.DENSITY_1;
      } else if (screenDensity <= 1.5F) {
        densityBucket = DensityBucket.DENSITY_1_5;
      } else if (screenDensity <= 2.0F) {
        densityBucket = DensityBucket.DENSITY_2;
      } else if (screenDensity <= 3.0F) {
        densityBucket = DensityBucket.DENSITY_3;
      } else {
        densityBucket = DensityBucket.DENSITY_4;
      }
    }
    return densityBucket;
  }

  /**
   * @return screen height, at least 1.
   */
  @Override
  public final float getScreenHeight() {
    // The int is widened to float, so a reported height of 0 comes back as 1.0.
    final float screenHeight = Math.max(Gdx.graphics.getHeight(), 1.0F);
    return screenHeight;
  }

  /**
   * @return screen width, at least 1.
   */
  @Override
  public final float getScreenWidth() {
    return Math.max(Gdx.graphics.getWidth(), 1.0F);
  }


  /**
   * @return : native screen orientation of the device.
   */
  @Override
  public final ScreenOrientation getScreenOrientation() {
    final ScreenOrientation orientation;
    // Any value other than Portrait falls into the Landscape branch.
    switch (Gdx.input.getNativeOrientation()) {
      case Portrait:
        orientation = ScreenOrientation.Portrait;
        break;
      case Landscape:
      default:
        orientation = ScreenOrientation.Landscape;
    }
    return orientation;
  }

  /** Whether the app runs on iOS with a screen higher than wide. */
  @Override
  public final boolean isIosPortrait() {
    // Returns false instead of throwing when Gdx.app or Gdx.graphics is null; a square screen also
    // gives false, since width must be strictly less than height.
    return Gdx.app != null //
        && Gdx.graphics != null //
        && Gdx.app.getType() == Application.ApplicationType.iOS //
        && Gdx.graphics.getWidth() < Gdx.graphics.getHeight();
  }

  /**
   * Null until getDensityBucket first runs.
   */
  public DensityBucket densityBucket;
}
