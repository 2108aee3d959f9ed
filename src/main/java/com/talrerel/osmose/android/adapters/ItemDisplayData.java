package com.talrerel.osmose.android.adapters;

import display.DisplayStyle;

import java.util.List;

/**
 * Mutable holder; each field stays null or false until it is assigned.
 */
public final class ItemDisplayData {
    public String title;
    public boolean enabled;
    public boolean selected;
    public DisplayStyle style;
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
}
