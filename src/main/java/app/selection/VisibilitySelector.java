/*
 * Pairs a selected room object with its active zone and decides which markers belong to the
 * selection. The display configuration in e.d, when set, takes precedence over that of the model's
 * root state, both for whether the selection is global and for the POI mode.
 * collectSelectedObjects returns every marker of the model in global mode, and otherwise leaf
 * markers or the model's own markers. In all-POI mode it also adds the parent's marker for the
 * model.
 */
package app.selection;

import com.bumptech.glide.e;
import com.talrerel.osmose.visualization.gdxengine.basics3d.model.BasicObj;
import com.talrerel.osmose.visualization.gdxengine.basics3d.model.SimpleObj;

import app.collections.FlagSet;
import app.display.DisplayConfiguration;
import app.display.PoiDisplayMode;
import app.filters.FilterableCollection;
import poi.ObjectHandle;
import app.markers.RoomMarker;
import app.room.Furniture2;
import app.room.RoomObj;

import java.util.Iterator;

public final class VisibilitySelector {

    public final static SelectionModeType DEFAULT_MODE = SelectionModeType.DEFAULT_MODE;

    public final RoomObj model;

    /**
     * Active zone of <code>model</code>, null when zones are disabled.
     */
    public final String zoneId;

    public VisibilitySelector(final RoomObj model, String zoneId) {
        this.model = model;
        // With zones disabled the zone is always null, even when one was given; with zones enabled
        // a given zone is kept, and otherwise the model's first zone id is used.
        if (!model.getRootState().zonesEnabled) {
            zoneId = null;
        } else if (zoneId == null) {
            SimpleObj model2 = model.model;
            FlagSet zoneIds;
            if (model2 != null) {
                zoneIds = model2.getZoneIds();
            } else {
                zoneIds = new FlagSet();
            }
            zoneId = (String) zoneIds.get(0);
        }
        this.zoneId = zoneId;
    }

    /**
     * Reads the root state's configuration only, not e.d.
     */
    public final boolean isFiltering() {
        return model.getRootState().displayConfig.isFiltered();
    }

    /**
     * Collects the selected markers.
     */
    public final FilterableCollection collectSelectedObjects() {
        if (shouldUseRootSelection()) {
            return model.filterMarkers();
        }

        FlagSet set;

        // Find the leaf Furnitures to collect
        if (model.getRootState().collectLeaves) {
            set = new FlagSet();
            FlagSet set2 = new FlagSet();
            Iterator iterator = model.getComposedChildren().iterator();
            while (iterator.hasNext()) {
                set2.add((BasicObj) iterator.next());
            }
            // set2 works as a stack: the last child is taken first, so handles are gathered depth
            // first from the end of the child list.
            while (!set2.isEmpty()) {
                BasicObj obj = (BasicObj) set2.get(set2.size - 1);
                set2.remove(set2.size - 1);
                // Handles are collected, non-leaf furniture is opened up, and leaf furniture or
                // any other object is dropped along with its subtree. Example: children [A, B],
                // with A a handle and B non-leaf furniture holding handle H, give [H, A].
                if (obj instanceof ObjectHandle) {
                    set.add((ObjectHandle) obj);
                } else if ((obj instanceof Furniture2) && !((Furniture2) obj).leaf) {
                    Iterator iterator2 = ((Furniture2) obj).getComposedChildren().iterator();
                    while (iterator2.hasNext()) {
                        set2.add((BasicObj) iterator2.next());
                    }
                }
            }
        } else {
            set = model.collectMarkers();
        }

        DisplayConfiguration poiCfg = model.getRootState().displayConfig;
        DisplayConfiguration activeCfg = e.d;
        PoiDisplayMode poiMode;
        if (activeCfg == null) {
            poiMode = poiCfg.poiMode;
        } else {
            poiMode = activeCfg.poiMode;
        }
        // Only in all-POI mode with a parent does the parent's marker for this model join the set,
        // and the model must then be a Furniture2.
        if (poiMode == PoiDisplayMode.ALL_POI && model.getParent() != null) {
            ObjectHandle oHandle2 = model.getParent().findMarkerFor((Furniture2) model);
            if (oHandle2 != null) {
                set.add(oHandle2);
            }
        }
        return set;
    }

    public final boolean shouldUseRootSelection() {
        DisplayConfiguration poiCfg = model.getRootState().displayConfig;
        DisplayConfiguration activeCfg = e.d;
        if (activeCfg == null) {
            return poiCfg.isGlobal();
        } else {
            return activeCfg.isGlobal();
        }
    }

    /**
     * Filter rooms by visibility
     */
    public static boolean matchesRoomVisibility(final boolean b, final RoomMarker roomMarker) {
        // Returns true on a mismatch: b true and a hidden marker give true.
        return isRoomVisibilityMismatch(b, roomMarker);
    }

    /**
     * Filter POIs by visibility
     */
    public static boolean matchesPoiVisibility(final boolean b, final ObjectHandle objectHandle) {
        return isPoiVisibilityMismatch(b, objectHandle);
    }

    private static boolean isPoiVisibilityMismatch(final boolean b, final ObjectHandle objectHandle) {
        return objectHandle.getVisibility() != b;
    }

    private static boolean isRoomVisibilityMismatch(final boolean b, final RoomMarker roomMarker) {
        return roomMarker.getVisibility() != b;
    }
}
