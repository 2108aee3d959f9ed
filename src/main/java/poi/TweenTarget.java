package poi;

import com.talrerel.osmose.visualization.gdxengine.basics3d.model.BasicObj;

/**
 * A point of interest that fades in and out: tweens move {@link #alpha} toward the target alpha.
 */
public class TweenTarget extends PoiObject {
  /** The opacity drawn, from 0 to 1. */
  public float alpha = 1.0f;
  /** The opacity the fades move toward. */
  public float targetAlpha = 1.0f;

  public TweenTarget(final BasicObj parent) {
    super(parent);
  }

  public void setTargetAlpha(final float alpha) {
    targetAlpha = Math.max(0.0f, Math.min(1.0f, alpha));
  }

  /** Shows the point when hidden and hides it when shown; the fade target follows. */
  public void switchVisiblity() {
    if (getVisibility()) {
      hide();
      setTargetAlpha(0.0f);
    } else {
      show();
      setTargetAlpha(1.0f);
    }
  }

  /** Moves alpha toward the target by at most step; returns true once it is reached. */
  public boolean stepAlpha(final float step) {
    if (alpha < targetAlpha) {
      alpha = Math.min(targetAlpha, alpha + step);
    } else if (alpha > targetAlpha) {
      alpha = Math.max(targetAlpha, alpha - step);
    }
    return alpha == targetAlpha;
  }
}
