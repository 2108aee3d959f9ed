package cupboard;

import app.math.Point3D;
import app.room.Furniture2;
import app.lines.ModelLine;

/**
 * A cupboard built from parameters. Its doors are furnitures of their own under it; they take the
 * rails named by the settings when their structure has none, and stand at the door offset.
 */
public final class Cupboard extends Furniture2 {
  /** A named part of the cupboard. */
  public static final class Part {
    public final String name;

    public Part(final String name) {
      this.name = name;
    }
  }

  /** Where the doors go. */
  public static final class Settings {
    /** The rails part the doors slide on. */
    public final Part rails;
    /** The doors' offset from the cupboard's origin: at the front face. */
    public final Point3D doorOffset;

    public Settings(final Part rails, final Point3D doorOffset) {
      this.rails = rails;
      this.doorOffset = doorOffset;
    }
  }

  public final CupboardModel model;
  public final Settings settings;

  public Cupboard(final CupboardModel model, final ModelLine line) {
    super(line);
    this.model = model;
    this.settings = new Settings(new Part(model.layout + "_rails"),
        new Point3D(0.0f, 0.0f, model.dimensions.z / 2.0f));
  }
}
