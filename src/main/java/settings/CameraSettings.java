package settings;

import modes.CameraMode;

/**
 * How the 3D camera may move. focusLocked keeps a tracking camera where it is when a furniture is
 * selected.
 */
public final class CameraSettings {
  public CameraMode mode = CameraMode.ORBIT;
  public boolean focusLocked;
  /** True while the rotation is set by a control (a gesture or an edition) rather than by the user. */
  public boolean rotationControlled;
  /** Changes made since the last flush. */
  private int changes;
  /** How many flushes saw changes. */
  public int version;

  public void setRotationControlled(final boolean controlled) {
    if (rotationControlled != controlled) {
      rotationControlled = controlled;
      changes++;
    }
  }

  public void setMode(final CameraMode mode) {
    if (this.mode != mode) {
      this.mode = mode;
      changes++;
    }
  }

  public void setFocusLocked(final boolean locked) {
    if (focusLocked != locked) {
      focusLocked = locked;
      changes++;
    }
  }

  /** Ends a series of changes: a controlled rotation is released, and the version moves on if anything changed. */
  public void flush() {
    rotationControlled = false;
    if (changes > 0) {
      version++;
      changes = 0;
    }
  }
}
