/*
 * Builds two lookup tables, indexed by enum ordinal, that turn each ChooserMode and
 * ChooserCategory constant into a small case number for switch statements. Each assignment is
 * guarded, so a constant the enum lacks at run time is skipped and its slot stays 0, which matches
 * no case.
 */
package app.chooser;

import app.dorraren.ChooserCategory;
import app.dorraren.ChooserMode;

public abstract class ChooserModeSwitchMaps {
  public static final int[] $SwitchMap$app$dorraren$ChooserMode;
  public static final int[] $SwitchMap$app$dorraren$ChooserCategory;

  static {
    int[] modes = new int[ChooserMode.values().length];
    try {
      // Case numbers follow this listing, not declaration order: BOTH is declared last (ordinal 4)
      // yet maps to 1, and ACCESSORIES (ordinal 0) maps to 2.
      modes[ChooserMode.BOTH.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      modes[ChooserMode.ACCESSORIES.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      modes[ChooserMode.ACCESSORY_SHADES.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      modes[ChooserMode.STRUCTURE_SHADES.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      modes[ChooserMode.THEMES.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$app$dorraren$ChooserMode = modes;
    int[] categories = new int[ChooserCategory.values().length];
    try {
      categories[ChooserCategory.THEMES.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      categories[ChooserCategory.ACCESSORIES.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      categories[ChooserCategory.SHADES.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$app$dorraren$ChooserCategory = categories;
  }
}
