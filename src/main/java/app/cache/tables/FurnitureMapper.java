/*
 * Converts one furniture record from a response stream into rows for two tables: one furnitures
 * row, and one category_links row per id listed under "categories". Raw fields such as ids and
 * parametric sizes come from the ValueMap itself. Names, prices, dimensions and similar values
 * come from the TranslatedItem that BaseTable.Companion.translationsOf builds from the same
 * record. Values go into the ValuesBuilder's long, double, int, boolean and string maps by type,
 * and both row sets are emitted together as a two-element Flowable, furnitures first.
 */
package app.cache.tables;

import formatting.ConfigTargetFormatter;
import classifiers.ClassifierType;
import app.sqlquery.TableRows;
import app.sqlquery.ValueMap;
import app.sqlquery.ValuesBuilder;
import com.talrerel.osmose.core.model.enums.furniture.CollisionStatus;
import com.talrerel.osmose.core.model.enums.furniture.DimensionsMode;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.Function;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FurnitureMapper implements Function {
	/**
	 * Shared stateless instance; apply keeps no state between calls.
	 */
	public static final FurnitureMapper INSTANCE = new FurnitureMapper();

	@Override
	public Object apply(Object o) {
		ValueMap furnitureJson = (ValueMap) o;
		Intrinsics.checkNotNullParameter(furnitureJson, "furniture");
		// An unparseable collision status does not fail the record. If safeFromValue throws
		// IllegalArgumentException for the text, or for the empty default used when the key is
		// missing, BOX is used instead.
		CollisionStatus collisionStatus;
		try {
			collisionStatus = CollisionStatus.safeFromValue(
					furnitureJson.getStringOrDefault("collision_status", ""));
			Intrinsics.checkNotNullExpressionValue(collisionStatus,
					"{\n" + "                    Co…atus\"))\n" + "                }");
		} catch (IllegalArgumentException e) {
			collisionStatus = CollisionStatus.BOX;
		}

		// Translated view of the same record; every field read through furnitureData rather than
		// furnitureJson comes from it.
		TranslatedItem furnitureData = BaseTable.Companion.translationsOf(furnitureJson);
		List furniture = new ArrayList<>();
		List furnitureCategoryLinks = new ArrayList<>();
		ValuesBuilder values = new ValuesBuilder();
		// The id is required because it becomes both this row's _id and the furniture_id of every
		// category link. A record without one aborts the mapping with IllegalArgumentException.
		Long id = furnitureJson.getBoxedLong("id");
		if (id == null) {
			throw new IllegalArgumentException("The id of a furniture is mandatory.".toString());
		}
		// Values from getBoxedLong may be null, as the id check above shows, and they are stored
		// as they come.
		Map longs = values.longs;
		longs.put("_id", id);
		values.putString("reference", furnitureData.getString("reference"));
		// Read from the raw record with an empty-string default rather than a nullable getter.
		values.putString("internal_reference", furnitureJson.getStringOrDefault("internal_reference", ""));
		values.putString("e_name",
				com.google.android.material.color.utilities.a_2.o(furnitureData, "name", values, "name",
						"external_name"));
		values.putString("description",
				com.google.android.material.color.utilities.a_2.o(furnitureData, "short_description", values,
						"short_description", "description"));
		values.putString("t_desc",
				com.google.android.material.color.utilities.a_2.o(furnitureData, "commercial_description", values,
						"c_desc", "technical_description"));
		values.putString("url",
				com.google.android.material.color.utilities.a_2.o(furnitureData, "product_advantages", values,
						"p_advantages", "url"));
		// Source key and column differ here: comments_number is stored as comment_number.
		longs.put("comment_number", furnitureJson.getBoxedLong("comments_number"));
		Double popularity = furnitureJson.getBoxedDouble("popularity");
		Map doubles = values.doubles;
		doubles.put("popularity", popularity);
		longs.put("structure_id", furnitureJson.getBoxedLong("structure_id"));
		longs.put("dressing_id", furnitureJson.getBoxedLong("dressing_id"));
		longs.put("theme_id", furnitureJson.getBoxedLong("theme_id"));
		// The column names differ from the source keys here: assembly_id reads
		// accessorization_assembly_id, and p_type reads product_type_id.
		longs.put("assembly_id", furnitureJson.getBoxedLong("accessorization_assembly_id"));
		longs.put("collection_id", furnitureJson.getBoxedLong("collection_id"));
		longs.put("p_type", furnitureJson.getBoxedLong("product_type_id"));
		// Prices, taxes and the eco-participation amounts come from the translated data, not the
		// raw record.
		doubles.put("price", furnitureData.getDouble("price"));
		doubles.put("eco_tax", furnitureData.getDouble("ecotax"));
		doubles.put("vat", furnitureData.getDouble("vat"));
		values.putString("ecom_c", furnitureData.getStringOrNull("ecomobilier_code"));
		doubles.put("ecom", furnitureData.getDouble("ecomobilier"));
		doubles.put("cost_p", furnitureData.getDouble("cost_price"));
		doubles.put("st_p", furnitureData.getDouble("starting_price"));
		doubles.put("st_em", furnitureData.getDouble("starting_ecomobilier"));
		doubles.put("st_et", furnitureData.getDouble("starting_ecotax"));
		doubles.put("st_pr_p", furnitureData.getDouble("starting_promo_price"));
		values.putString("symbols", furnitureData.getStringOrNull("symbols"));
		// All dimension, volume, weight and load values are translated-data doubles.
		doubles.put("x", furnitureData.getDouble("x"));
		doubles.put("y", furnitureData.getDouble("y"));
		doubles.put("z", furnitureData.getDouble("z"));
		doubles.put("x_overall", furnitureData.getDouble("x_overall"));
		doubles.put("y_overall", furnitureData.getDouble("y_overall"));
		doubles.put("z_overall", furnitureData.getDouble("z_overall"));
		doubles.put("left_excess", furnitureData.getDouble("left_excess"));
		doubles.put("front_excess", furnitureData.getDouble("front_excess"));
		doubles.put("up_excess", furnitureData.getDouble("up_excess"));
		doubles.put("diameter", furnitureData.getDouble("diameter"));
		doubles.put("volume", furnitureData.getDouble("volume"));
		doubles.put("weight", furnitureData.getDouble("weight"));
		doubles.put("max_load", furnitureData.getDouble("max_load"));
		values.putString("materials",
				com.google.android.material.color.utilities.a_2.o(furnitureData, "size", values, "size", "materials"));
		values.putString("provider_name",
				com.google.android.material.color.utilities.a_2.o(furnitureData, "color", values, "colors",
						"provider_name"));
		values.putString("family", furnitureData.getNonBlankString("family"));
		values.putString("subfamily", furnitureData.getNonBlankString("subfamily"));
		// From here on, the parametric and workspace sizes are read from the raw record with the
		// boxed getter.
		longs.put("parcel_count", furnitureJson.getBoxedLong("parcel_count"));
		doubles.put("parametric_depth_default", furnitureJson.getBoxedDouble("parametric_depth_default"));
		doubles.put("parametric_depth_max", furnitureJson.getBoxedDouble("parametric_depth_max"));
		doubles.put("parametric_depth_min", furnitureJson.getBoxedDouble("parametric_depth_min"));
		doubles.put("parametric_height_default", furnitureJson.getBoxedDouble("parametric_height_default"));
		doubles.put("parametric_height_max", furnitureJson.getBoxedDouble("parametric_height_max"));
		doubles.put("parametric_height_min", furnitureJson.getBoxedDouble("parametric_height_min"));
		doubles.put("parametric_width_default", furnitureJson.getBoxedDouble("parametric_width_default"));
		doubles.put("parametric_width_max", furnitureJson.getBoxedDouble("parametric_width_max"));
		doubles.put("parametric_width_min", furnitureJson.getBoxedDouble("parametric_width_min"));
		doubles.put("parametric_door_max_width", furnitureJson.getBoxedDouble("parametric_door_max_width"));
		doubles.put("parametric_door_min_width", furnitureJson.getBoxedDouble("parametric_door_min_width"));
		doubles.put("workspace_x", furnitureJson.getBoxedDouble("workspace_x"));
		doubles.put("workspace_y", furnitureJson.getBoxedDouble("workspace_y"));
		doubles.put("workspace_z", furnitureJson.getBoxedDouble("workspace_z"));
		doubles.put("workspace_offset_x", furnitureJson.getBoxedDouble("workspace_offset_x"));
		doubles.put("workspace_offset_y", furnitureJson.getBoxedDouble("workspace_offset_y"));
		doubles.put("workspace_offset_z", furnitureJson.getBoxedDouble("workspace_offset_z"));
		// position is the only value this mapper stores in the int map.
		Integer position = furnitureData.getPosition();
		values.ints.put("position", position);
		// Stores the server form of the parsed status, so a fallback writes BOX's server value
		// rather than the original text.
		values.putString("collision_status", collisionStatus.serverValue());
		longs.put("default_product_range", furnitureJson.getBoxedLong("shade_category_id"));
		// Unlike the other ids, catalog_id is read with getLongOrZero rather than getBoxedLong.
		longs.put("catalog_id", furnitureJson.getLongOrZero("catalog_id"));
		// false is passed as the fallback when the record lacks this flag.
		Boolean overrideLocationRenaming = furnitureJson.getBoolean("override_accessories_location_renaming", false);
		LinkedHashMap booleans = values.booleans;
		booleans.put("override_accessories_location_renaming", overrideLocationRenaming);
		com.google.android.material.color.utilities.a_2.s(furnitureJson, "override_accessories_zone_renaming", false,
				booleans, "override_accessories_zone__renaming");
		longs.put("predefined_project_id", furnitureJson.getBoxedLong("predefined_project_id"));
		// The classifier text is parsed into ClassifierType, and its serverValue is stored rather
		// than the raw text.
		values.putString("classifier",
				ClassifierType.safeFromValue(furnitureJson.getNonBlankString("classifier")).serverValue);
		com.google.android.material.color.utilities.a_2.s(furnitureJson, "display_themes", true, booleans,
				"display_themes");
		com.google.android.material.color.utilities.a_2.s(furnitureJson, "is_modular", false, booleans, "is_modular");
		String themeConfigTarget = com.google.android.material.color.utilities.a_2.o(furnitureData, "idconfig_default",
				values, "default_config_id", "theme_config_target");
		// The target is split on '|' and each part rewritten before being joined back
		List targetParts;
		String tct;
		// Split uses ignoreCase false and limit 0, so every part is kept. The join uses no prefix
		// or postfix, and limit -1 means no truncation. For example "a|b" is stored as the
		// formatter's result for "a", then "|", then its result for "b". A null target stores
		// null.
		if (themeConfigTarget != null && (targetParts = StringsKt.split(themeConfigTarget,
				new char[]{'|'}, false, 0)) != null) {
			tct = CollectionsKt.joinToString((Iterable) targetParts, "|", "", "", -1, "...",
					ConfigTargetFormatter.INSTANCE);
		} else {
			tct = null;
		}
		values.putString("tct", tct);
		com.google.android.material.color.utilities.a_2.s(furnitureJson, "buyable", false, booleans, "buy");
		com.google.android.material.color.utilities.a_2.s(furnitureJson, "is_forcing_poi_usage", false, booleans,
				"force_poi");
		longs.put("hl_s_d", furnitureData.getLong("highlight_start_date"));
		longs.put("hl_e_d", furnitureData.getLong("highlight_end_date"));
		values.putString("ref_pattern", furnitureData.getStringOrNull("reference_pattern"));
		// This parse is not wrapped in a try, so any exception from fromValue propagates and fails
		// this whole record.
		values.putString("dim_mode",
				DimensionsMode.fromValue(furnitureData.getStringOrNull("dimensions_mode")).serverValue);
		furniture.add(values);
		// Category ids arrive as BigDecimal and are narrowed with longValue, which drops any
		// fraction. A missing list gives no links; for id 7 and categories [3, 12], the links are
		// (7, 3) and (7, 12).
		List categories = (List) furnitureJson.values.get("categories");
		for (Object item : categories == null ? EmptyList.INSTANCE : categories) {
			BigDecimal category = (BigDecimal) item;
			ValuesBuilder linkValues = new ValuesBuilder();
			Map linkLongs = linkValues.longs;
			linkLongs.put("furniture_id", id);
			linkLongs.put("category_id", category.longValue());
			furnitureCategoryLinks.add(linkValues);
		}
		// Both TableRows are emitted even when there are no categories, so category_links then
		// gets an entry with zero rows.
		return Flowable.fromArray(new TableRows[]{new TableRows("furnitures", furniture),
				new TableRows("category_links", furnitureCategoryLinks)});
	}
}
