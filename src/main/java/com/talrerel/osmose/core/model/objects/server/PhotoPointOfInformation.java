package com.talrerel.osmose.core.model.objects.server;

import java.io.Serializable;

/**
 * A point placed on a trend photo, at x, y in the photo's pixels, that shows a furniture.
 */
public class PhotoPointOfInformation implements Serializable {
    private final int id;
    private final int x;
    private final int y;
    private final long furnitureId;
    private final int trendId;

    public PhotoPointOfInformation(int id, int x, int y, int furnitureId, int trendId) {
        this.id = id;
        this.x = x;
        this.y = y;
        this.furnitureId = furnitureId;
        this.trendId = trendId;
    }

    public int getId() {
        return id;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    /**
     * The point's place on the photo, in pixels (x as width, y as height).
     */
    public app.geometry.IntSize getLocation() {
        return new app.geometry.IntSize(x, y);
    }

    public long getFurnitureId() {
        return furnitureId;
    }

    public int getTrendId() {
        return trendId;
    }
}
