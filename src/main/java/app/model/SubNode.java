package app.model;

import com.badlogic.gdx.graphics.g3d.Material;

import tree.Node;

/**
 * A node used to represent arrangement of {@link EditableItem}s.
 * It extends the {@link Node} type.
 */
public interface SubNode extends Node {

    /** The model the node stands for: its material, whose id names it. */
    Material getModel();

}
