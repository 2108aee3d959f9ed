/*
 * Turns one link record from a response stream into exactly one row for the assembly_theme_links
 * table. The row is wrapped in a TableRows, so the table's processResponse can map each stream
 * element on its own.
 */
package app.cache.tables;

import app.sqlquery.TableRows;
import app.sqlquery.ValueMap;
import app.sqlquery.ValuesBuilder;
import io.reactivex.rxjava3.functions.Function;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class AssemblyThemeLinkMapper implements Function {
	/**
	 * Shared stateless instance, so a single object maps every element and keeps nothing between
	 * calls.
	 */
	public static final AssemblyThemeLinkMapper INSTANCE = new AssemblyThemeLinkMapper();

	@Override
	public Object apply(Object o) {
		ValueMap link = (ValueMap) o;
		Intrinsics.checkNotNullParameter(link, "link");
		ArrayList valuesList = new ArrayList<>();
		ValuesBuilder values = new ValuesBuilder();
		values.putLong("theme_id",
				com.google.android.material.color.utilities.a_2.k(link, "id", values, "_id", "accessorization_theme_id"));
		values.putLong("accessory_id",
				com.google.android.material.color.utilities.a_2.k(link, "accessorization_location_id", values,
						"location_id", "accessory_id"));
		valuesList.add(values);
		return new TableRows("assembly_theme_links", valuesList);
	}
}
