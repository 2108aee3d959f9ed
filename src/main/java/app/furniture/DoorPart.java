package app.furniture;

import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.math.Vector3;
import com.talrerel.osmose.visualization.gdxengine.basics3d.model.BasicObj;
import com.talrerel.osmose.visualization.gdxengine.basics3d.model.SimpleObj;

/**
 * A box part of a cupboard door (panel, traverse, frame or rails piece), centred on its position;
 * its reference names the part of the structure whose look it takes.
 */
public class DoorPart extends SimpleObj {
    public String reference;

    public DoorPart(final BasicObj door, final String name, final String reference, final float width, final float height,
            final float depth) {
        super(door);
        setName(name);
        this.reference = reference;
        setModelBounds(new BoundingBox(new Vector3(-width / 2.0f, -height / 2.0f, -depth / 2.0f),
                new Vector3(width / 2.0f, height / 2.0f, depth / 2.0f)));
    }

    /** The part takes the look of the structure part named reference. */
    public void applyReference(final String reference) {
        this.reference = reference;
    }
}
