/*
 * Lookup array from ContentType ordinals to case numbers: CATEGORIES reads as 1, every other
 * constant as 0.
 */
package app.cache.tables;

import app.model.listing.ContentType;

public abstract class CategorySwitchMap {
	public static final int[] $SwitchMap$app$content$ContentType;

	static {
		int[] contentTypes = new int[ContentType.values().length];
		try {
			contentTypes[ContentType.CATEGORIES.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$app$content$ContentType = contentTypes;
	}
}
