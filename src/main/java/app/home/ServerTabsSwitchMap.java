/*
 * Builds at class load a table from FurnitureDescTabs.ServerTabs ordinal to 1 for ALBUM, 2 for
 * DETAILS, 3 for MORE_DETAILS, 4 for PRESENTATION and 0 for any other tab; DatasheetCallback
 * branches on these numbers to build the description list.
 */
package app.home;

import com.talrerel.osmose.core.model.enums.furniture.FurnitureDescTabs;

public abstract class ServerTabsSwitchMap {
   public static final int[] $SwitchMap$com$talrerel$osmose$core$model$enums$furniture$FurnitureDescTabs$ServerTabs;

   static {
      int[] map = new int[FurnitureDescTabs.ServerTabs.values().length];
      // A constant absent at run time leaves its slot at 0, which DatasheetCallback treats as an
      // unhandled tab.
      try {
         map[FurnitureDescTabs.ServerTabs.ALBUM.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         map[FurnitureDescTabs.ServerTabs.DETAILS.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         map[FurnitureDescTabs.ServerTabs.MORE_DETAILS.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         map[FurnitureDescTabs.ServerTabs.PRESENTATION.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$com$talrerel$osmose$core$model$enums$furniture$FurnitureDescTabs$ServerTabs = map;
   }
}
