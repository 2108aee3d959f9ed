/*
 * Display modes that a SerializedObject can carry; one of its constructors fixes SHADE.
 */
package app.picking;

public enum DisplayMode {
  SHADE,
  REPLACE,
  ADD,
  DELETE,
  POI_CLASSIC
}
