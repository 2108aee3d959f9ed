package flags;

/**
 * Feature switches of the 3D view, as bits. 0x40 turns off focusing a room when it is picked.
 */
public final class FeatureFlags {
  public static final int NO_ROOM_FOCUS = 0x40;

  public static int flags;

  private FeatureFlags() {
  }

  public static boolean isSet(final int flag) {
    return (flags & flag) == flag;
  }

  public static void set(final int flag, final boolean on) {
    flags = on ? flags | flag : flags & ~flag;
  }
}
