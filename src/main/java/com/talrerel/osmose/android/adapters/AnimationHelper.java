package com.talrerel.osmose.android.adapters;

/**
 * A screen whose rows an adapter of this package animates (DatasheetFragment).
 */
public interface AnimationHelper {
}
