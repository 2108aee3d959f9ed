package app.composition;

import app.anchors.AnchorSet;

/**
 * How a furniture is composed with the one it goes onto: the anchors it adds and its options.
 */
public class CompositionSpec {
    public AnchorSet anchors;
    /** The composition's options, as the furniture's loader gives them. */
    public Object options;
}
