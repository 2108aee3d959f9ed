package app.room;

import com.talrerel.osmose.visualization.gdxengine.basics3d.model.BasicObj;
import com.talrerel.osmose.visualization.gdxengine.basics3d.model.SimpleObj;

/**
 * The model object of a room: the loaded 3D model the room shows, with the zones it holds.
 */
public class ModelObj extends SimpleObj implements ZoneProvider {
    public ModelObj(final BasicObj parent) {
        super(parent);
    }
}
