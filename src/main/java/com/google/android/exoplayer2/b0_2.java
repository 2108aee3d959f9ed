package com.google.android.exoplayer2;

import app.functions.Mapper;
import app.functions.Predicate;
import app.room.RoomObj;
import app.scene.tree.NodeList;
import com.talrerel.osmose.visualization.gdxengine.basics3d.model.BasicObj;
import core.EventHub;

/**
 * A lookup, chosen by its kind, of the object of id {@link #id}.
 * Kind 1 (a test): a room of that id. Kind 2 (a test): a tree node holding the room of that id.
 * Kind 4: the room object of that id among those of an {@link EventHub} (the focused one for -1).
 */
public final class b0_2 implements Mapper, Predicate {
    public final long id;
    public final int kind;

    public b0_2(long id, int kind) {
        this.id = id;
        this.kind = kind;
    }

    @Override
    public Object apply(Object input) {
        switch (kind) {
            case 4:
                return ((EventHub) input).find(id);
            default:
                throw new IllegalStateException("Unknown lookup kind " + kind);
        }
    }

    @Override
    public boolean test(Object input) {
        switch (kind) {
            case 1:
                return RoomObj.isRoomWithIdOf(id, (BasicObj) input);
            case 2:
                return RoomObj.matchesRoomId(id, (NodeList) input);
            default:
                throw new IllegalStateException("Unknown test kind " + kind);
        }
    }
}
