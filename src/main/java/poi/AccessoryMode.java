package poi;

/** What a handle of a furniture offers when it is picked. */
public enum AccessoryMode {
  /** An accessory sits on the handle and can be configured or replaced. */
  CONFIG,
  /** The handle changes the shade of a part. */
  SHADE,
  /** The handle is free: an accessory can be added on it. */
  ADD_ACCESSORY
}
