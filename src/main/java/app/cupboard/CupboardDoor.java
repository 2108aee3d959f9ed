/*
 * Builds a cupboard door from its line. It normalises the structure file path, loads the door
 * structure, and checks that the structure has a name and parts and that exactly one anchor
 * exists. The parts are split into one rails part and the rest. The door is then composed and
 * positioned from its model and the parent cupboard's door offset, and the builder of the
 * structure type named in the file runs last. The parent must be a Cupboard, since its settings
 * supply the default rails and the offset.
 */
package app.cupboard;

import android.support.v4.media.m_2;

import com.talrerel.osmose.visualization.gdxengine.basics3d.model.BasicObj;

import app.anchors.Anchor;
import app.anchors.AnchorSet;
import app.assets.AssetRequest;
import app.collections.FlagSet;
import app.composition.CompositionSpec;
import app.errors.LoadingException;
import cupboard.Cupboard;
import app.furniture.CupboardException;
import app.furniture.DoorPart;
import app.lines.ModelLine;
import app.loading.AssetLoader;
import app.math.Point3D;
import app.room.Furniture2;
import app.structure.DoorStructure;

import java.io.File;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.regex.Matcher;

public final class CupboardDoor extends Furniture2 {

    public final DoorModel model;

    public CupboardDoor(final DoorModel doorModel, final ModelLine filledObj3d) throws LoadingException {
        super(filledObj3d);
        String replaceAll;
        model = doorModel;
        // Separators become '/', so on Windows a name such as doors\plain.json becomes
        // doors/plain.json; quoteReplacement escapes the backslash so the regex matches it
        // literally.
        replaceAll = filledObj3d.asset.fileName.replaceAll(Matcher.quoteReplacement(File.separator), "/");
        if (replaceAll.isEmpty()) {
            throw new CupboardException("Cupboard door structure file empty or null");
        }
        final DoorStructure structure = (DoorStructure) AssetLoader.getInstance().get(new AssetRequest(replaceAll, null, DoorStructure.class, false));
        if (structure == null) {
            throw new CupboardException("Cupboard door structure file not confrom");
        }
        replaceAll = structure.name;
        // A structure needs a name, which selects the StructureType below, and at least one part.
        if (replaceAll == null || structure.parts.size == 0) {
            throw new CupboardException("Cupboard door structure file not confrom");
        }
        final AnchorSet anchorSet = this.anchorSet;
        // Exactly one anchor is required, because its first target becomes the target of the added
        // male anchor.
        if (anchorSet == null || anchorSet.anchors == null || anchorSet.anchors.size != 1) {
            throw new CupboardException("Cupboard door anchor file not conform : no male anchor");
        }
        // pair.b holds the rails part, pair.c the other parts
        final m_2 pair = new m_2(23);
        ((FlagSet) pair.c).clear();
        for (int i = 0; i < structure.parts.size; ++i) {
            if (i >= structure.parts.size) {
                throw new NoSuchElementException("[InnerArrayIterator] : Out of bound next operation.");
            }
            final String part = (String) structure.parts.items[i];
            // Matching is case-insensitive, and if several parts contain rails, the last one wins.
            if (!part.toLowerCase(Locale.ROOT).contains("rails")) {
                ((FlagSet) pair.c).add(part);
            }
            else {
                pair.b = part;
            }
        }
        final Cupboard cupboard = (Cupboard) this.getParent();
        if (pair.b == null) {
            // Without a rails part in the structure, the cupboard's configured rails name is used.
            pair.b = cupboard.settings.rails.name;
        }
        // Throws FeatureUnavailableException when the name matches no type.
        final StructureType structureByName = StructureType.getStructureByName(replaceAll);
        final Point3D doorOffset = cupboard.settings.doorOffset;
        final CompositionSpec spec = new CompositionSpec();
        replaceAll = (String) ((Anchor) anchorSet.anchors.get(0)).targets.get(0);
        final FlagSet targets = new FlagSet();
        targets.add(replaceAll);
        final AnchorSet maleAnchors = new AnchorSet();
        final Anchor maleAnchor = new Anchor("male", "male", targets);
        this.anchorSet.anchors.add(maleAnchor);
        spec.anchors = maleAnchors;
        spec.options = new m_2(28);
        this.applyComposition(spec, new FlagSet());
        final DoorModel door = this.model;
        // Example: width 80 and min.y -200 give (40, 100, 0); the door offset follows in a second
        // call with the flag set.
        this.setPosition(door.width * 0.5f, -door.min.y * 0.5f, 0.0f, false);
        this.setPosition(doorOffset.x, doorOffset.y, doorOffset.z, true);
        structureByName.getBuilder().build(this, door, pair);
        // Only atelier doors apply the first non-rails part as a reference to each DoorPart child,
        // after the builder has created those children.
        if (structureByName == StructureType.STRUCT_ATELIER) {
            for (BasicObj basicObj : (Iterable<BasicObj>) this.getComposedChildren()) {
                if (basicObj instanceof DoorPart) {
                    ((DoorPart) basicObj).applyReference((String) ((FlagSet) pair.c).get(0));
                }
            }
        }
    }
}
