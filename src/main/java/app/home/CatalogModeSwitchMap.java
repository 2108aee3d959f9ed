/*
 * Builds, once at class load, a table from Screen ordinal to a case number: the ten catalog,
 * bookmark and collection screens listed get 1 to 10 in the order shown, and any other screen
 * keeps 0.
 */
package app.home;

import app.search.Screen;

public abstract class CatalogModeSwitchMap {
   public static final int[] $SwitchMap$app$search$Screen;

   static {
      // Sized from values() at run time, so every Screen ordinal is a valid index even if
      // constants are added.
      int[] map = new int[Screen.values().length];
      // Each entry sits in its own try, so a constant absent from the Screen loaded at run time
      // leaves only its own slot at 0 instead of failing the whole table.
      try {
         map[Screen.CATALOG_IN_ACTIVITY.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         map[Screen.CATALOG_IN_DRAWER.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         map[Screen.CATALOG_IN_VISUALIZATION.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         map[Screen.CATALOG_DATASHEET_IN_VISUALIZATION.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         map[Screen.CATALOG_REPLACEMENT_IN_VISUALIZATION.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         map[Screen.CATALOG_SEARCH_IN_DRAWER.ordinal()] = 6;
      } catch (NoSuchFieldError e) {}
      try {
         map[Screen.BOOKMARKS_IN_VISUALIZATION.ordinal()] = 7;
      } catch (NoSuchFieldError e) {}
      try {
         map[Screen.COLLECTION_IN_VISUALIZATION.ordinal()] = 8;
      } catch (NoSuchFieldError e) {}
      try {
         map[Screen.CATALOG_IN_HOME_PRIMARY.ordinal()] = 9;
      } catch (NoSuchFieldError e) {}
      try {
         map[Screen.CATALOG_IN_HOME_SECONDARY.ordinal()] = 10;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$app$search$Screen = map;
   }
}
