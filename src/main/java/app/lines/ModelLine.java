package app.lines;

import app.assets.AssetReference;
import app.room.RoomObj;
import roomdata.RoomDescriptor;

/**
 * The line that places one 3D object: the object it goes under, the description of the object and
 * the asset its structure comes from.
 */
public class ModelLine {
    /** The object the new one goes under; null for a root. */
    public RoomObj parent;
    public RoomDescriptor descriptor;
    public AssetReference asset;

    public ModelLine() {
    }

    public ModelLine(final RoomObj parent, final RoomDescriptor descriptor, final AssetReference asset) {
        this.parent = parent;
        this.descriptor = descriptor;
        this.asset = asset;
    }
}
