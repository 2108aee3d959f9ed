package scene;

import app.functions.Predicate;
import app.room.RoomObj;
import com.talrerel.osmose.visualization.gdxengine.basics3d.model.BasicObj;
import dimensions.SceneDimensionDisplay;

/**
 * Small functions of the scene's dimension display; id selects which. 26: a wall model; 27: an
 * object with measured bounds. 23 and 24 name the alternate and extended label styles, and other
 * ids the default one: they accept nothing.
 */
public final class SceneFunction implements Predicate {
  public final int id;

  public SceneFunction(final int id) {
    this.id = id;
  }

  @Override
  public boolean test(final Object input) {
    switch (id) {
      case 26:
        return input instanceof RoomObj && SceneDimensionDisplay.isWallModel((RoomObj) input);
      case 27:
        return input instanceof BasicObj && SceneDimensionDisplay.hasBounds((BasicObj) input);
      default:
        return false;
    }
  }
}
