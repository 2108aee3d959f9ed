/*
 * Contract for observable tree nodes that can be edited: an id, a SubNode parent to attach to, a
 * children set, a controller, a model matrix and a refresh hook.
 */
package app.model;

import app.collections.FlagSet;
import math.transform.MatrixValue;
import app.events.Observable2;
import tree.Node;

/**
 * Interface implemented by all editable items.
 */
public interface EditableItem extends Node, Observable2 {
    SubNode getParent();

    void attach(SubNode node);

    String id();

    FlagSet getChildren();

    ItemController getController();

    MatrixValue getModel();

    void refresh();
}
