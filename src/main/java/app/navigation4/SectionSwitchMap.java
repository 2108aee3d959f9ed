/*
 * Builds, once at class load, a table from each Section ordinal to a fixed case number from 1 to
 * 11. The numbers do not follow declaration order: PROJECTS gets 5 and OPEN_MINICONFIG_PROJECT
 * gets 6, although they are declared the other way round.
 */
package app.navigation4;

// Case indices used when switching over Section values
public abstract class SectionSwitchMap {
   public static final int[] $SwitchMap$app$navigation4$Section;

   static {
      int[] mapping = new int[Section.values().length];
      // Each entry has its own try. A constant missing at runtime raises NoSuchFieldError, which
      // is swallowed and leaves that slot at 0 while the other slots are still filled.
      try {
         mapping[Section.BOOKMARKS.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[Section.CART.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[Section.CATALOG.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[Section.HOME.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         // PROJECTS has ordinal 5, so mapping[5] = 5, while OPEN_MINICONFIG_PROJECT has ordinal 4,
         // so mapping[4] = 6.
         mapping[Section.PROJECTS.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[Section.OPEN_MINICONFIG_PROJECT.ordinal()] = 6;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[Section.SEARCH.ordinal()] = 7;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[Section.SETTINGS.ordinal()] = 8;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[Section.STORE_SHARE.ordinal()] = 9;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[Section.WEB_LINK.ordinal()] = 10;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[Section.YOUR_FEEDBACK.ordinal()] = 11;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$app$navigation4$Section = mapping;
   }
}
