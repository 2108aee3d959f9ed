package com.talrerel.osmose.core.model.objects.server;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Bounds and defaults of the dimensions a user enters for a parametric furniture, and the door
 * widths that give the possible door counts. The classic and the Optissime forms read the same
 * server values.
 */
public class ParametricConfiguration implements Serializable {
    public final BigDecimal depthDefault;
    public final BigDecimal depthMax;
    public final BigDecimal depthMin;
    public final BigDecimal heightDefault;
    public final BigDecimal heightMax;
    public final BigDecimal heightMin;
    public final BigDecimal widthDefault;
    public final BigDecimal widthMax;
    public final BigDecimal widthMin;
    public final BigDecimal doorMaximumSize;
    public final BigDecimal doorMinimumSize;

    public final BigDecimal optissimeDepthDefault;
    public final BigDecimal optissimeDepthMax;
    public final BigDecimal optissimeDepthMin;
    public final BigDecimal optissimeHeightDefault;
    public final BigDecimal optissimeHeightMax;
    public final BigDecimal optissimeHeightMin;
    public final BigDecimal optissimeWidthDefault;
    public final BigDecimal optissimeWidthMax;
    public final BigDecimal optissimeWidthMin;
    public final BigDecimal optissimeDoorSizeMin;
    public final BigDecimal optissimeDoorSizeMax;

    public ParametricConfiguration(Catalog.ParametricTempData data) {
        depthDefault = data.depthDefault;
        depthMax = data.depthMax;
        depthMin = data.depthMin;
        heightDefault = data.heightDefault;
        heightMax = data.heightMax;
        heightMin = data.heightMin;
        widthDefault = data.widtDefault;
        widthMax = data.widthMax;
        widthMin = data.widthMin;
        doorMaximumSize = data.doorMaximumSize;
        doorMinimumSize = data.doorMinimumSize;
        optissimeDepthDefault = depthDefault;
        optissimeDepthMax = depthMax;
        optissimeDepthMin = depthMin;
        optissimeHeightDefault = heightDefault;
        optissimeHeightMax = heightMax;
        optissimeHeightMin = heightMin;
        optissimeWidthDefault = widthDefault;
        optissimeWidthMax = widthMax;
        optissimeWidthMin = widthMin;
        optissimeDoorSizeMin = doorMinimumSize;
        optissimeDoorSizeMax = doorMaximumSize;
    }

    /**
     * The fewest doors that cover the width with doors no wider than the maximum door size, at
     * least one. For example a width of 250 with doors of at most 100 needs 3 doors.
     */
    public int minimumDoorCountFor(BigDecimal width) {
        if (doorMaximumSize == null || doorMaximumSize.signum() <= 0) {
            return 1;
        }
        return Math.max(1, width.divide(doorMaximumSize, 0, RoundingMode.CEILING).intValue());
    }

    /**
     * The most doors that fit in the width with doors no narrower than the minimum door size, at
     * least one. For example a width of 250 with doors of at least 60 takes at most 4 doors.
     */
    public int maximumDoorCountFor(BigDecimal width) {
        if (doorMinimumSize == null || doorMinimumSize.signum() <= 0) {
            return minimumDoorCountFor(width);
        }
        return Math.max(1, width.divide(doorMinimumSize, 0, RoundingMode.FLOOR).intValue());
    }

    /**
     * The number of doors of about the given width that fill the item width, at least one. For
     * example a width of 250 with doors of 60 gives 4 doors.
     */
    public static int optissimeNumberOfDoorsFor(BigDecimal doorSize, BigDecimal itemWidth) {
        if (doorSize == null || doorSize.signum() <= 0) {
            return 1;
        }
        return Math.max(1, itemWidth.divide(doorSize, 0, RoundingMode.HALF_UP).intValue());
    }
}
