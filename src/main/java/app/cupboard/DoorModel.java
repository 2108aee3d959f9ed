/*
 * Holds the geometry of a door: its minimum corner, an offset parsed from the door line's
 * position, a width, the part set of its main structure, an optional horizontal part set, and
 * traverse part sets keyed by file name. The main constructor loads the structure model and
 * collects its parts. It then lets loadDoors fill the traverse and horizontal sets from the line's
 * parts, and computes the width last.
 */
package app.cupboard;

import app.assets.AssetReference;
import app.assets.AssetRequest;
import app.collections.FlagSet;
import app.furniture.HandleResult;
import app.furniture.PositionParser;
import app.lines.DoorLine;
import app.loading.AssetLoader;
import app.math.Point3D;
import app.models.StructureModel;
import app.parts.DoorPartType;

import java.util.NoSuchElementException;
import java.util.TreeMap;

public final class DoorModel {

    /**
     * x and y come from the constructor; z is fixed at 10.
     */
    public final Point3D min = new Point3D(0.0f, 0.0f, 0.0f);

    public final Point3D offset = new Point3D(0.0f, 0.0f, 0.0f);

    public float width;

    public FlagSet root;
    public FlagSet horizontalParts;

    /**
     * Part sets of traverse doors, keyed by their asset file name; a second file with the same
     * name replaces the first.
     */
    public final TreeMap traverseDoors;

    public DoorModel(final DoorLine doorLine, final float min_x, final float min_y, final HandleResult modelResult) {
        this.traverseDoors = new TreeMap<>(new com.google.android.exoplayer2.metadata.mp4.a_2(8));
        this.offset.set(PositionParser.parse(doorLine.position));
        this.min.set(min_x, min_y, 10.0f);
        final String fileName = doorLine.asset.fileName;
        final AssetRequest request = new AssetRequest(fileName, null, StructureModel.class, false);
        final StructureModel structureModel = (StructureModel) AssetLoader.getInstance().get(request);
        this.root = StructureModel.collectParts(structureModel.nodes, this.offset);
        this.loadDoors(doorLine.parts);
        // modelResult is an out-parameter that receives the structure's handle.
        modelResult.handle = structureModel.handle;
        // Example: min.x 100, a root size y of 40 and offset.y 5 give 100 - (20 - 5) * 2 = 70.
        this.width = this.min.x - (StructureModel.computeSize(this.root).y / 2.0f - this.offset.y) * 2.0f;
    }

    /**
     * A copy of other, so that loading doors into it leaves other unchanged.
     */
    public DoorModel(final DoorModel other) {
        // A TreeMap copied from another TreeMap keeps its comparator, but the part sets it holds
        // are shared with other, not copied.
        this.traverseDoors = new TreeMap<>(other.traverseDoors);
        this.min.set(other.min);
        this.offset.set(other.offset);
        this.width = other.width;
        this.root = other.root == null ? null : new FlagSet(other.root);
        this.horizontalParts = other.horizontalParts == null ? null : new FlagSet(other.horizontalParts);
    }

    /**
     * Leaves root and horizontalParts null, width 0 and both points at the origin.
     */
    public DoorModel() {
        this.traverseDoors = new TreeMap<>(new com.google.android.exoplayer2.metadata.mp4.a_2(9));
    }

    public final void loadDoors(final FlagSet flagSet) {
        boolean cleared = false;
        for (int i = 0; i < flagSet.size; ++i) {
            if (i >= flagSet.size) {
                throw new NoSuchElementException("[InnerArrayIterator] : Out of bound next operation.");
            }
            final AssetReference reference = (AssetReference) flagSet.items[i];
            // References whose file name defines no door part type are skipped.
            final DoorPartType defineType = DoorPartType.defineType(reference.fileName);
            if (defineType != null) {
                String substring = reference.fileName;
                // 46 is '.', so the file name up to its first dot is parsed as the position of the
                // parts; a name with no dot, or one starting with a dot, is parsed whole.
                final int indexOf = substring.indexOf(46);
                if (indexOf > 0) {
                    substring = substring.substring(0, indexOf);
                }
                final StructureModel structureModel = (StructureModel) AssetLoader.getInstance().get(reference);
                final FlagSet parts = StructureModel.collectParts(structureModel.nodes, PositionParser.parse(substring));
                switch (defineType) {
                    case DOOR_TRAVERSE: {
                        // the defaults are replaced by the first traverse door found
                        if (!cleared) {
                            // Later traverse doors in the same call are added next to it, and a
                            // call with none keeps the current map.
                            this.traverseDoors.clear();
                            cleared = true;
                        }
                        this.traverseDoors.put(structureModel.asset.fileName, parts);
                        break;
                    }
                    case DOOR_HORIZONTAL: {
                        // If several horizontal parts are listed, the last one wins.
                        this.horizontalParts = parts;
                        break;
                    }
                    default:
                        break;
                }
            }
        }
    }
}
