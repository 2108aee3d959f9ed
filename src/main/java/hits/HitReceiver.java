package hits;

import app.component.FallbackLayer;

/** A scene object that handles picks on itself. */
public interface HitReceiver {
  /** The object was hit; intersection tells where. */
  void onHit(FallbackLayer intersection);
}
