package items;

/** The kind of application the scene is shown in; the flooring one crops the scene to the floor. */
public enum AppType {
  FURNITURE_APP,
  FLOORING_APP
}
