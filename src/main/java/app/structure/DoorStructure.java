package app.structure;

import com.badlogic.gdx.utils.Array;

/**
 * The structure file of a cupboard door (read as JSON by the AssetLoader): the name of its
 * StructureType and the names of its parts, the rails part among them.
 */
public class DoorStructure {
    public String name;
    public Array parts = new Array();
}
