package anchor;

import com.badlogic.gdx.math.Quaternion;

import app.collections.FlagSet;
import app.math.Point3D;

/**
 * An anchor of a model that accessories go onto: where it is, how it turns and mirrors what goes
 * onto it, and (as its elements) the names of the anchors it is known by.
 */
public class Accessory extends FlagSet<String> {
    public String name;
    public final Point3D position = new Point3D();
    public final Quaternion rotation = new Quaternion();
    /** The normal of the mirror plane through the anchor; zero when the anchor does not mirror. */
    public final Point3D mirrorNormal = new Point3D();

    public Accessory() {
        super();
    }

    public Accessory(final String name) {
        super();
        this.name = name;
        add(name);
    }
}
