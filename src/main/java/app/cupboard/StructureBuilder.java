package app.cupboard;

import android.support.v4.media.m_2;

/** Builds the parts of a cupboard door of one StructureType. */
public interface StructureBuilder {
    /**
     * Adds the parts of door as model lays them out; parts.b names the rails part and parts.c
     * holds the names of the structure's other parts.
     */
    void build(CupboardDoor door, DoorModel model, m_2 parts);
}
