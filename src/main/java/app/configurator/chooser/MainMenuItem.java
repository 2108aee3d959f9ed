/*
 * Provides the single main-menu row of the chooser. Its section has base order 0, so it sorts
 * before target and configuration rows. All MainMenuItems compare as 0, are the same item and
 * share one hash, whatever their icon.
 */
package app.configurator.chooser;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.talrerel.osmose.android.seguin.R;

import org.jetbrains.annotations.NotNull;

import util.HashUtils;

/**
 * Item representing the main menu.
 */
public final class MainMenuItem extends ChooserItem {
  @DrawableRes @NonNull public final int iconRes;

  /**
   * Basic constructor.
   */
  public MainMenuItem(boolean isShade) {
    super(SectionType.MAIN_MENU);
    // isShade picks the shades icon, otherwise the accessories one; the flag plays no part in
    // equality or hashing.
    this.iconRes = isShade ? R.drawable.ic_config_shades : R.drawable.ic_config_accessories;
  }

  @Override public final int compareWithinSection(@NonNull final ChooserItem other) {
    if (!(other instanceof MainMenuItem)) { return Integer.compare(type.getBaseOrder(), other.type.getBaseOrder()); }
    return 0;
  }

  @Override public final boolean isSameItem(@NonNull final ChooserItem other) {
    return other instanceof MainMenuItem;
  }

  @NonNull
  @Override
  public final Integer getIconRes() {
    return iconRes;
  }

  @Override
  public final String getTitle() {
    return null;
  }

  @NotNull
  @Override
  public final int computeHashKey() {
    // Hashes only the section type, so every instance gives the same key, consistent with
    // isSameItem.
    return HashUtils.hash(0, type);
  }

  @Override public final String toString() {
    return "Main menu";
  }
}
