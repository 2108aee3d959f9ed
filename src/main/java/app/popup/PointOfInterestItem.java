/*
 * Wraps a PointOfInformation as a PopupItem that supplies only a name, a description and photos.
 * It never reports a price, a datasheet or a displayable flag, so ItemPopup.bindFrom hides the
 * price line and both action buttons for it.
 */
package app.popup;

import com.talrerel.osmose.core.model.objects.server.Photo;
import com.talrerel.osmose.core.model.objects.server.PointOfInformation;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * A point of interest item displayed in the popup.
 */
public final class PointOfInterestItem implements PopupItem {

    public final PointOfInformation poi;


    @Override
    public final String name() {
        String name = this.poi.getName();
        // A point without a name fails here with a NullPointerException.
        Intrinsics.checkNotNullExpressionValue(name, "poi.name");
        return name;
    }

    @Override
    public final boolean hasDatasheet() {
        return false;
    }

    @Override
    public final boolean isDisplayable() {
        return false;
    }

    @Override
    public final String description() {
        return this.poi.getDescription();
    }

    @Override
    public final Collection photos() {
        List<Photo> photos = this.poi.photos();
        // The list must be non-null, because ItemPopup.bindFrom copies it and checks whether it is
        // empty.
        Intrinsics.checkNotNullExpressionValue(photos, "poi.photos()");
        return photos;
    }

    @Override
    public final String price() {
        // A null price makes ItemPopup.bindFrom hide the price line.
        return null;
    }

    public PointOfInterestItem(PointOfInformation pointOfInformation) {
        // A null point is rejected at construction rather than on first use.
        Intrinsics.checkNotNullParameter(pointOfInformation, "poi");
        this.poi = pointOfInformation;
    }
}
