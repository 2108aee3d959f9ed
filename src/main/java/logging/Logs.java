package logging;

/** The level of the engine's logs: 0 none, 1 errors, 2 warnings, 3 information, 4 debug. */
public final class Logs {
  public static int level = 2;

  private Logs() {
  }

  public static boolean enabled(final int messageLevel) {
    return messageLevel <= level;
  }
}
