package nodes;

import layout.Placement;

/** A named node of the scene graph standing at a placement. */
public final class PlacedNode {
  public Placement placement;
  public final String name;

  public PlacedNode(final Placement placement, final String name) {
    this.placement = placement;
    this.name = name;
  }
}
