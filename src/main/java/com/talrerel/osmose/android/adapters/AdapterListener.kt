package com.talrerel.osmose.android.adapters

import com.talrerel.osmose.core.model.objects.server.Furniture
import com.talrerel.osmose.core.model.objects.server.ServerCapture

/**
 * Told by a [CategoryChildAdapter] what happens to its cells.
 */
interface AdapterListener {
    /** A server capture cell was tapped. */
    fun onCaptureSelected(item: CatalogAdapterItem, capture: ServerCapture?)

    /** A furniture cell was bound to its view. */
    fun onFurnitureAction(item: CatalogAdapterItem, furniture: Furniture?)

    /** A displayable furniture cell was tapped. */
    fun onFurnitureSelected(item: CatalogAdapterItem, furniture: Furniture)

    /** The visualize button of a furniture cell was tapped: as a tap on the cell, unless the screen opens it in 3D. */
    fun onFurnitureVisualize(item: CatalogAdapterItem, furniture: Furniture) = onFurnitureSelected(item, furniture)

    /** The bookmark button (star) of a furniture cell was tapped. */
    fun onFurnitureClick(item: CatalogAdapterItem, furniture: Furniture, position: Int)

    /**
     * A furniture cell was tapped while the adapter selects cells; true when the listener takes it
     * as selected.
     */
    fun onFurnitureLongClick(item: CatalogAdapterItem, furniture: Furniture?, position: Int): Boolean

    /** The search query of the list changed (null when cleared); listeners that don't search ignore it. */
    fun onQueryChange(query: String?) {}
}
