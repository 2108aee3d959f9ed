/*
 * Two constants, TRENDS then SHORTCUT, with ordinals 0 and 1 in that order.
 */
package app.home;

public enum HomeSection {
   TRENDS,
   SHORTCUT;
}
