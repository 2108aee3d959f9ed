package labels;

import camera.Camera;
import com.talrerel.osmose.visualization.gdxengine.basics3d.model.BasicObj;
import com.talrerel.osmose.visualization.gdxengine.basics3d.model.ComposedObj;
import dimensions.DimensionDisplay;
import layout.Placement;

/**
 * The label of a dimension display: the width, height and depth, already formatted, with their
 * unit. The style decides how the three values are laid out; the label follows the display's
 * placement for the camera.
 */
public final class DimensionLabel extends ComposedObj {
  public enum Style {
    /** "W x H x D unit" on one line. */
    DEFAULT,
    /** One line a value: "L: W unit", "H: H unit", "P: D unit". */
    EXTENDED,
    /** "W unit | H unit | D unit". */
    ALTERNATE
  }

  public final Style style;
  public String width = "";
  public String height = "";
  public String depth = "";
  public String unit = "";
  /** The placement of the last update; null before. */
  public Placement placement;

  public DimensionLabel(final BasicObj parent, final Style style) {
    super(parent);
    this.style = style;
  }

  public void setValues(final String width, final String height, final String depth, final String unit) {
    this.width = width;
    this.height = height;
    this.depth = depth;
    this.unit = unit;
  }

  /** The text shown. */
  public String getText() {
    switch (style) {
      case EXTENDED:
        return "L: " + width + " " + unit + "\nH: " + height + " " + unit + "\nP: " + depth + " " + unit;
      case ALTERNATE:
        return width + " " + unit + " | " + height + " " + unit + " | " + depth + " " + unit;
      default:
        return width + " x " + height + " x " + depth + " " + unit;
    }
  }

  /** Moves the label to where display places it for camera. */
  public void update(final Camera camera, final DimensionDisplay display) {
    placement = display.computePlacement(camera);
    setPosition(placement.position, false);
  }
}
