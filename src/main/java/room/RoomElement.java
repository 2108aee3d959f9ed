package room;

/**
 * A part of a room (a wall, a floor) whose mesh is built from its settings; several elements hang
 * under one root element, and the root rebuilds the whole room.
 */
public interface RoomElement {
  /** The element at the top of this room; itself for the root. */
  RoomElement getRoot();

  /** Builds the room's meshes again from its current settings and materials. */
  void rebuild();
}
