package scene;

import app.room.RoomObj;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The removal of scene objects in progress: the root they are removed from, the objects waiting to
 * be removed, and how many removals began.
 */
public final class SceneRemovals {
  /** How many removals began. */
  public static int count;
  /** The root of the current removal; null before the first. */
  public static RoomObj root;
  /** The objects still to be removed. */
  public static final Set<RoomObj> pending = new LinkedHashSet<>();

  private SceneRemovals() {
  }

  /** Starts a removal from root. */
  public static void begin(final RoomObj root) {
    SceneRemovals.root = root;
    count++;
  }

  /** Ends the current removal: nothing remains pending. */
  public static void end() {
    pending.clear();
    root = null;
  }
}
