/*
 * Defines the fixed set of category row styles, each bundling a height dimension resource, a
 * minimum line count, a background flag and colour resource, and photo and subtitle flags. Values
 * are set only through the constructor and read through the getters, and hasBackground is also
 * public. NO_PHOTO is the only style without a photo, TINY_PHOTO the only one without a
 * background, and only BASIC, SMALL and NO_PHOTO show a subtitle.
 */
package com.talrerel.osmose.android.adapters;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;

import com.talrerel.osmose.android.seguin.R;

public enum CategoryItemStyle {
    BASIC(
            R.dimen.category_recyclers_item_height,
            -1,
            true,
            R.color.item_background,
            true,
            true),
    SMALL(
            R.dimen.category_recyclers_small_item_height,
            -1,
            true,
            R.color.item_background,
            true,
            true),
    NO_PHOTO(
            R.dimen.category_recyclers_no_photo_item_height,
            -1,
            true,
            R.color.item_background,
            false,
            true),
    TINY_PHOTO(
            R.dimen.category_recyclers_tiny_item_height,
            2,
            false,
            R.color.item_background,
            true,
            false),
    TINY_SIDE_PHOTO(
            R.dimen.category_recyclers_side_photo_item_height,
            2,
            true,
            R.color.grey_200,
            true,
            false);

    /**
     * A dimension resource id, not a pixel size, so it has to be resolved through Resources before
     * use.
     */
    @DimenRes
    private final int heightDimen;
    /**
     * It is -1 for BASIC, SMALL and NO_PHOTO and 2 for both tiny styles.
     */
    private final int minLines;
    public final boolean hasBackground;

    /**
     * A colour resource id: TINY_SIDE_PHOTO uses grey_200 and every other style uses
     * item_background.
     */
    @ColorRes
    private final int backgroundColor;
    private final boolean hasPhoto;
    private final boolean hasSubtitle;

    /**
     * Arguments follow the order written in each constant: height, min lines, background flag,
     * colour, photo flag, subtitle flag.
     */
    CategoryItemStyle(
            final int heightDimen,
            final int minLines,
            final boolean hasBackground,
            final int backgroundColor,
            final boolean hasPhoto,
            final boolean hasSubtitle) {
        this.heightDimen = heightDimen;
        this.minLines = minLines;
        this.hasBackground = hasBackground;
        this.backgroundColor = backgroundColor;
        this.hasPhoto = hasPhoto;
        this.hasSubtitle = hasSubtitle;
    }

    public final int getBackgroundColor$Inspi_seguinDsRelease() {
        return backgroundColor;
    }

    public final boolean getHasBackground$Inspi_seguinDsRelease() {
        return hasBackground;
    }

    public final boolean getHasPhoto$Inspi_seguinDsRelease() {
        return hasPhoto;
    }

    public final boolean getHasSubtitle$Inspi_seguinDsRelease() {
        return hasSubtitle;
    }

    public final int getHeightDimen$Inspi_seguinDsRelease() {
        return heightDimen;
    }

    public final int getMinLines$Inspi_seguinDsRelease() {
        return minLines;
    }
}
