package physics;

/**
 * How a furniture collides with the others when it is moved. The ordinals are read by the scene:
 * only WALL (3), FLOOR (4) and STACKED (5) build a collision shape.
 */
public enum PhysicMode {
  /** Never collides. */
  NONE,
  /** Cannot be moved. */
  STATIC,
  /** Moves freely, through the others. */
  FREE,
  /** Hangs on a wall and slides along it. */
  WALL,
  /** Stands on the floor and stops at the others. */
  FLOOR,
  /** Stands on the floor or on top of other furnitures. */
  STACKED
}
