package app.model;

/**
 * What drives an {@link EditableItem}'s geometry (for a mesh, its material binding, see
 * app.material.MaterialBinding); null for an item that draws nothing itself.
 */
public interface ItemController {
}
