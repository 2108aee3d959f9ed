package com.talrerel.osmose.android.adapters;

import styling.ItemStyle;

import java.util.List;

/**
 * Mutable holder; each field stays null or false until it is assigned.
 */
public final class ItemDisplayData {
    public String title;
    public boolean enabled;
    public boolean selected;
    public ItemStyle style;
    public String subtitle;
    public List items;
    public String label;
    public String description;
    public String detail;
    public String code;
    public String reference;
    public String url;
    /**
     * count is boxed, so null means no count rather than zero.
     */
    public Integer count;
    /*
     * The furniture cell of a CatalogAdapterItem: its price, photo and the call that loads it, its
     * bookmark state, and the details of an extended cell.
     */
    public String price;
    public String photo;
    public callbacks.ViewCallback photoLoader;
    public boolean bookmarked;
    public List<String> symbols = java.util.Collections.emptyList();
    public String xDimension;
    public String yDimension;
    public String zDimension;
    public String maxLoad;
    public String maxLoadTitle;
    /**
     * Null when the sales coefficient has no badge color.
     */
    public Integer salesColor;
    public boolean highlighted;
}
