package app.catalog;

/**
 * Settings of a {@link com.talrerel.osmose.core.model.enums.furniture.ParametricType}
 */

public enum ParametricSetting
{
	/**
	 * OPTIMUM_CLASSIC needs only ITEM_COUNT, while OPTIMUM_OPTISSIME needs both.
	 */
	ITEM_COUNT, ITEM_WIDTH
}
