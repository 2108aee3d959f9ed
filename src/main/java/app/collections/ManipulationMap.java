package app.collections;

import java.util.HashMap;

import app.constraints.ManipulationSet;
import app.room.RoomObj;

/** The manipulations asked for each room: the furniture to focus in a room is one allowing them. */
public final class ManipulationMap extends HashMap<RoomObj, ManipulationSet> {
}
