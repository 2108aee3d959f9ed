/*
 * Adapts a server Furniture object to PopupItem so that ItemPopup can show it. Each method reads
 * straight from the wrapped furniture, and the price comes back as text formatted by
 * FurniturePrices.
 */
package app.popup;

import com.talrerel.osmose.core.model.objects.runtime.price.FurniturePrices;
import com.talrerel.osmose.core.model.objects.server.Furniture;
import com.talrerel.osmose.core.model.objects.server.Photo;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Furniture item displayed in the popup.
 */
public final class FurnitureItem implements PopupItem {

    public final Furniture furniture;


    @Override
    public final String name() {
        String name = this.furniture.name();
        // A furniture without a name fails here with a NullPointerException, not later inside the
        // popup's TextView.
        Intrinsics.checkNotNullExpressionValue(name, "furniture.name()");
        return name;
    }

    @Override
    public final boolean hasDatasheet() {
        return this.furniture.hasDatasheet();
    }

    @Override
    public final boolean isDisplayable() {
        return this.furniture.isDisplayable();
    }

    @Override
    public final String description() {
        return this.furniture.shortDescription();
    }

    @Override
    public final Collection photos() {
        List<Photo> photos = this.furniture.photos();
        // The list must be non-null, because ItemPopup.bindFrom both copies it and checks whether
        // it is empty.
        Intrinsics.checkNotNullExpressionValue(photos, "furniture.photos()");
        return photos;
    }

    @Override
    public final String price() {
        // When this returns null, ItemPopup.bindFrom hides the price line.
        return FurniturePrices.priceAsString(this.furniture);
    }

    public FurnitureItem(Furniture furniture) {
        this.furniture = furniture;
    }
}
