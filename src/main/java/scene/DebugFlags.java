package scene;

/** Switches of the scene, for testing the engine. */
public final class DebugFlags {
  /** Adjusts the feet of accessories to the furniture they are placed on. */
  public static boolean adjustFeet = true;

  private DebugFlags() {
  }
}
