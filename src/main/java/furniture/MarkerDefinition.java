package furniture;

import app.display.DisplayConfiguration;
import app.math.Point3D;
import com.talrerel.osmose.visualization.gdxengine.interfaces.Model3D;

/**
 * How a furniture's marker is defined by its data; null values stand for the defaults that
 * MarkerSettings puts in their place.
 */
public class MarkerDefinition {
  public boolean selectable = true;
  public boolean locked;
  public Model3D.MarkerCenter markerCenter;
  public Model3D.AxisPosition axisPosition;
  public Model3D.AxisPosition frontPosition;
  public Model3D.AxisPosition rearPosition;
  public Point3D offset;
  public boolean flat;
  /** The display configuration the furniture asks for; null for none. */
  public DisplayConfiguration anchor;
  public boolean snapped;
}
