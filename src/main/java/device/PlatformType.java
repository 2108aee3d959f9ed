package device;

/** The kind of device the 3D view runs on. */
public enum PlatformType {
  MOBILE,
  DESKTOP,
  WEB
}
