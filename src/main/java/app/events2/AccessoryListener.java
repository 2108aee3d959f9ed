package app.events2;

import app.configuration.selection.LoadProgress;
import com.talrerel.osmose.core.model.objects.server.Accessory;

public interface AccessoryListener {
  /**
   * Update {@link Accessory} count.
   */
  void updateAccessoryCount (long amount, Accessory accessory);

  /**
   * When a Configuration is selected.
   */
  void onConfigurationChosen (LoadProgress requestedConfiguration);

  /**
   * Each add or remove event carries the single accessory involved, while onClearAll covers
   * removing them all.
   */
  void onAccessoryAdded (Accessory added);

  void onAccessoryRemoved (Accessory removed);

  /**
   * Clears all accessories
   */
  void onClearAll ();
}
