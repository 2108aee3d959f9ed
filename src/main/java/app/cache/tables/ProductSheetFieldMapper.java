/*
 * Maps one product sheet field record to at most one product_sheet_field row. The field type and
 * search type are parsed first; if either is rejected with IllegalArgumentException, the record
 * yields a TableRows with no rows, so a bad record is skipped instead of breaking the stream.
 * Otherwise the row mixes raw values (ids, icon) with translated ones (name, position, units,
 * search name) taken from translationsOf.
 */
package app.cache.tables;

import app.sqlquery.TableRows;
import app.sqlquery.ValueMap;
import app.sqlquery.ValuesBuilder;
import com.talrerel.osmose.core.model.enums.fields.FieldSearchType;
import com.talrerel.osmose.core.model.enums.fields.FieldType;
import io.reactivex.rxjava3.functions.Function;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ProductSheetFieldMapper implements Function {
	/**
	 * Owning table, passed in by ProductSheetFieldTable.processResponse.
	 */
	public final ProductSheetFieldTable table;

	@Override
	public Object apply(Object o) {
		ValueMap productSheetField = (ValueMap) o;
		Intrinsics.checkNotNullParameter(productSheetField, "productSheetField");

		FieldType type;
		FieldSearchType searchType;
		// Both parses share one try, so an unknown field_type and an unknown search_type lead to
		// the same empty result. A missing key is read as an empty string and handled like any
		// other text.
		try {
			type = FieldType.safeFromValue(productSheetField.getStringOrDefault("field_type", ""));
			Intrinsics.checkNotNullExpressionValue(type, "safeFromValue(productShe…ingOrEmpty(\"field_type\"))");
			searchType = FieldSearchType.safeFromValue(productSheetField.getStringOrDefault("search_type", ""));
			Intrinsics.checkNotNullExpressionValue(searchType, "safeFromValue(productShe…ngOrEmpty(\"search_type\"))");
		} catch (IllegalArgumentException e) {
			table.getClass();
			EmptyList emptyList = EmptyList.INSTANCE;
			return new TableRows("product_sheet_field", emptyList);
		}

		ValuesBuilder valuesBuilder = new ValuesBuilder();
		List valuesList = new ArrayList<>();
		TranslatedItem fieldData = BaseTable.Companion.translationsOf(productSheetField);
		Long id = productSheetField.getBoxedLong("id");
		Map longs = valuesBuilder.longs;
		longs.put("_id", id);
		longs.put("catalog_id", productSheetField.getBoxedLong("catalog_id"));
		// Stores the enums' server values rather than the raw text from the record.
		valuesBuilder.putString("type", type.serverValue());
		valuesBuilder.putString("name", fieldData.getString("name"));
		Integer position = fieldData.getPosition();
		valuesBuilder.ints.put("position", position);
		valuesBuilder.putString("icon", productSheetField.getNonBlankString("icon"));
		valuesBuilder.putString("units", fieldData.getStringOrNull("units"));
		valuesBuilder.putString("search_type", searchType.serverValue());
		valuesBuilder.putString("search_name", fieldData.getStringOrNull("search_name"));
		valuesList.add(valuesBuilder);
		return new TableRows("product_sheet_field", valuesList);
	}

	public ProductSheetFieldMapper(ProductSheetFieldTable table) {
		this.table = table;
	}
}
