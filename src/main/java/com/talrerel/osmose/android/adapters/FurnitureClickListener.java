/*
 * Forwards a tap on a catalog item to one of two static dispatch methods of CategoryChildAdapter,
 * passing on the adapter, holder, furniture and position it was built with.
 */
package com.talrerel.osmose.android.adapters;

import android.view.View;

import com.talrerel.osmose.core.model.objects.server.Furniture;

public final class FurnitureClickListener implements View.OnClickListener {
  // Selects which adapter callback handles the click.
  public final int type;
  public final CategoryChildAdapter adapter;
  public final CatalogAdapterItem holder;
  public final Furniture currentFurniture;
  public final int position;

  @Override
  public final void onClick(View v) {
    switch (type) {
      // Only 0 reports a plain tap; every other value, not just 1, goes to the details callback.
      case 0:
        // position is the value fixed at construction, not re-read from the holder when the click
        // happens.
        CategoryChildAdapter.dispatchFurnitureTapped(adapter, holder, currentFurniture, position);
        return;
      default:
        CategoryChildAdapter.dispatchFurnitureDetailsTapped(
            adapter, holder, currentFurniture, position);
        return;
    }
  }

  public FurnitureClickListener(
      CategoryChildAdapter adapter,
      CatalogAdapterItem holder,
      Furniture currentFurniture,
      int position,
      int type) {
    this.type = type;
    this.adapter = adapter;
    this.holder = holder;
    this.currentFurniture = currentFurniture;
    this.position = position;
  }
}
