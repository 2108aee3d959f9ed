package com.talrerel.osmose.core.model.objects.server;

import java.util.ArrayList;
import java.util.List;

/**
 * A trend slide: a photo with points that each show a furniture.
 */
public class Trend extends HomeSlide {
    private final List<PhotoPointOfInformation> pois;

    public Trend(long id, int position, List<PhotoPointOfInformation> pois) {
        super(id, position);
        this.pois = pois != null ? pois : new ArrayList<>();
    }

    public List<PhotoPointOfInformation> getPois() {
        return pois;
    }
}
