package app.model;

import tree.Node;

/**
 * A node used to represent arrangement of {@link EditableItem}s.
 * It extends the {@link Node} type.
 */
public interface SubNode extends Node {

}
