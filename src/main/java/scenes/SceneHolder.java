package scenes;

import scenegraph.Scene;

/** Holds the scene of the 3D view while it runs; scene is null before it starts and after it stops. */
public final class SceneHolder {
  private static final SceneHolder INSTANCE = new SceneHolder();

  public Scene scene;

  private SceneHolder() {
  }

  public static SceneHolder getInstance() {
    return INSTANCE;
  }
}
