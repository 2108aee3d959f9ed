/*
 * Single-method callback interface that takes a SelectedFurniture through onFurnitureSelected.
 */
package app.callbacks;

import app.configuration.selection.SelectedFurniture;

public interface FurnitureListener {
    void onFurnitureSelected(SelectedFurniture selectedFurniture);
}
