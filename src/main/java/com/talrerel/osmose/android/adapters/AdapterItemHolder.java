/*
 * Pairs an item style with a boxed position that may be null.
 */
package com.talrerel.osmose.android.adapters;

import styling.ItemStyle;

public final class AdapterItemHolder {

    public ItemStyle style;

    public Integer position;
}
