/*
 * Builds lookup arrays that turn enum constants into small consecutive case numbers, one array per
 * enum. Each array is indexed by a constant's ordinal and holds 1, 2, 3 and so on for the listed
 * constants, and 0 for any constant not listed. All arrays are filled once, in the static
 * initializer, when the class is first used. Each store sits in its own try, so if a listed
 * constant is absent from the enum at run time, the NoSuchFieldError is ignored and only that
 * entry stays 0.
 */
package app.cache.tables;

import com.talrerel.osmose.core.model.enums.SortingOrder;
import com.talrerel.osmose.core.model.enums.api.ApiType;
import com.talrerel.osmose.core.model.enums.fields.FieldSearchType;
import com.talrerel.osmose.core.model.enums.fields.FieldType;
import com.talrerel.osmose.core.model.enums.furniture.SearchField;

public abstract class SwitchMaps {
	public static final int[] $SwitchMap$com$talrerel$osmose$core$model$enums$api$ApiType;
	public static final int[] $SwitchMap$com$talrerel$osmose$core$model$enums$fields$FieldType;
	public static final int[] $SwitchMap$com$talrerel$osmose$core$model$enums$fields$FieldSearchType;
	public static final int[] $SwitchMap$com$talrerel$osmose$core$model$enums$furniture$SearchField;
	public static final int[] $SwitchMap$com$talrerel$osmose$core$model$enums$SortingOrder;

	static {
		// Sized from values().length so every ordinal fits, including constants that get no case
		// here.
		int[] apiTypes = new int[ApiType.values().length];
		try {
			apiTypes[ApiType.TALREREL.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			apiTypes[ApiType.HBM_FURNITURES.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			apiTypes[ApiType.HBM_FURNITURES_END.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$com$talrerel$osmose$core$model$enums$api$ApiType = apiTypes;
		int[] fieldTypes = new int[FieldType.values().length];
		try {
			fieldTypes[FieldType.NUMERIC.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			fieldTypes[FieldType.TEXT.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$com$talrerel$osmose$core$model$enums$fields$FieldType = fieldTypes;
		int[] fieldSearchTypes = new int[FieldSearchType.values().length];
		try {
			fieldSearchTypes[FieldSearchType.CONTAINS.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			fieldSearchTypes[FieldSearchType.MINMAX.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$com$talrerel$osmose$core$model$enums$fields$FieldSearchType = fieldSearchTypes;
		// For example, SearchField.NAME reads as 5 whatever its ordinal, and any SearchField
		// constant not listed below reads as 0.
		int[] searchFields = new int[SearchField.values().length];
		try {
			searchFields[SearchField.COLLECTION.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			searchFields[SearchField.DIMENSION_X.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			searchFields[SearchField.DIMENSION_Y.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			searchFields[SearchField.DIMENSION_Z.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			searchFields[SearchField.NAME.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			searchFields[SearchField.PROVIDER.ordinal()] = 6;
		} catch (NoSuchFieldError e) {}
		try {
			searchFields[SearchField.REFERENCE.ordinal()] = 7;
		} catch (NoSuchFieldError e) {}
		try {
			searchFields[SearchField.SIMPLE_SEARCH.ordinal()] = 8;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$com$talrerel$osmose$core$model$enums$furniture$SearchField = searchFields;
		// Numbers follow the order of listing here, so NAME_DSC gets 2 and NAME_ASC gets 5,
		// regardless of their ordinals.
		int[] sortingOrders = new int[SortingOrder.values().length];
		try {
			sortingOrders[SortingOrder.POSITION.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			sortingOrders[SortingOrder.NAME_DSC.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			sortingOrders[SortingOrder.PRICE_ASC.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			sortingOrders[SortingOrder.PRICE_DSC.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			sortingOrders[SortingOrder.NAME_ASC.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$com$talrerel$osmose$core$model$enums$SortingOrder = sortingOrders;
	}
}
