package app.room;

import roomdata.RoomDescriptor;

/**
 * A room that goes onto an anchor of its parent room (every furniture of the scene is one): the
 * name of the anchor it is attached at (null or empty for the model's root anchor), and whether it
 * is left out when the rooms of a tree are collected.
 */
public class CameraViewHolder extends RoomObj {
    public String anchorName;
    public boolean excluded;

    public CameraViewHolder(final RoomObj parent, final RoomDescriptor descriptor) {
        super(parent, descriptor);
    }
}
