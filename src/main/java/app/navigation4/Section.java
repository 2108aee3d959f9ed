/*
 * Eleven navigation sections, each given a case number by SectionSwitchMap.
 */
package app.navigation4;

public enum Section {
   BOOKMARKS,
   CART,
   CATALOG,
   HOME,
   OPEN_MINICONFIG_PROJECT,
   PROJECTS,
   SEARCH,
   SETTINGS,
   STORE_SHARE,
   WEB_LINK,
   YOUR_FEEDBACK;
}
