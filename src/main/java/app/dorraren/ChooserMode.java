/*
 * The five modes a chooser can open in, carried by ChooserLaunchParams.
 */
package app.dorraren;

public enum ChooserMode {
  ACCESSORIES, ACCESSORY_SHADES, STRUCTURE_SHADES, THEMES, BOTH
}
