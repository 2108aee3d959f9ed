package app.builders;

import android.support.v4.media.m_2;

import java.util.Map;

import app.collections.FlagSet;
import app.cupboard.CupboardDoor;
import app.cupboard.DoorModel;
import app.cupboard.StructureBuilder;
import app.furniture.DoorPart;
import app.models.StructureModel;

/**
 * Lays out a cupboard door: its frame parts (the model's root), its rails at the top, and panels
 * stacked from the bottom with traverses between them. Kind 9 (STRUCT_PLEIN) is one full panel,
 * kind 0 (STRUCT_2H) two panels and kind 1 (STRUCT_3H) three; the other kinds have one panel for
 * each non-rails part of their structure.
 */
public final class DoorStructureBuilder implements StructureBuilder {
    /** Depth of the panels and rails when the structure gives none. */
    private static final float PANEL_DEPTH = 2.0f;

    public final int kind;

    public DoorStructureBuilder(final int kind) {
        this.kind = kind;
    }

    /** How many panels the door has, given the names of its non-rails parts. */
    public int panelCount(final FlagSet partNames) {
        switch (kind) {
            case 9:
                return 1;
            case 0:
                return 2;
            case 1:
                return 3;
            default:
                return Math.max(1, partNames.size);
        }
    }

    @Override
    public void build(final CupboardDoor door, final DoorModel model, final m_2 parts) {
        final FlagSet partNames = parts.c;
        final float width = model.width;
        final float height = Math.abs(model.min.y);
        if (model.root != null) {
            for (final Object item : model.root) {
                addNode(door, (StructureModel.Node) item, null, 0.0f);
            }
        }
        final DoorPart rails = new DoorPart(door, (String) parts.b, (String) parts.b, width, PANEL_DEPTH, PANEL_DEPTH);
        rails.setPosition(0.0f, height / 2.0f, 0.0f, false);
        final int count = panelCount(partNames);
        final float panelHeight = height / count;
        final FlagSet traverse = traverseParts(model);
        for (int i = 0; i < count; i++) {
            final String reference = partNames.size == 0 ? null : (String) partNames.get(i % partNames.size);
            final DoorPart panel = new DoorPart(door, "panel_" + i, reference, width, panelHeight, PANEL_DEPTH);
            panel.setPosition(0.0f, -height / 2.0f + (i + 0.5f) * panelHeight, 0.0f, false);
            if (i > 0 && traverse != null) {
                for (final Object item : traverse) {
                    addNode(door, (StructureModel.Node) item, reference, -height / 2.0f + i * panelHeight);
                }
            }
        }
    }

    /** The parts put between two panels: the horizontal parts, else the first traverse door's. */
    private static FlagSet traverseParts(final DoorModel model) {
        if (model.horizontalParts != null) {
            return model.horizontalParts;
        }
        for (final Object entry : model.traverseDoors.entrySet()) {
            return (FlagSet) ((Map.Entry) entry).getValue();
        }
        return null;
    }

    /**
     * A door part for node, raised by dy; it takes the look of reference, or of the node itself
     * when reference is null.
     */
    private static void addNode(final CupboardDoor door, final StructureModel.Node node, final String reference, final float dy) {
        final DoorPart part = new DoorPart(door, node.name, reference != null ? reference : node.name, node.width, node.height, node.depth);
        part.setPosition(node.x, node.y + dy, node.z, false);
    }
}
