/*
 * Turns one assembly theme record into a single-row TableRows for assembly_themes. The ids and the
 * default flag come from the record itself, while the name, price and position come from the item
 * returned by BaseTable.Companion.translationsOf. It holds no state, so the one shared INSTANCE
 * serves every stream that maps through it.
 */
package app.cache.tables;

import app.sqlquery.TableRows;
import app.sqlquery.ValueMap;
import app.sqlquery.ValuesBuilder;

import java.util.ArrayList;

public final class AssemblyThemeMapper implements io.reactivex.rxjava3.functions.Function {
  public static final AssemblyThemeMapper INSTANCE;

  static {
    INSTANCE = new AssemblyThemeMapper();
  }

  @Override
  public final Object apply(Object object) {
    ValueMap theme = (ValueMap) object;

    ArrayList rows = new ArrayList();
    ValuesBuilder values = new ValuesBuilder();

    app.cache.tables.TranslatedItem translationsOf = BaseTable.Companion.translationsOf(theme);
    // _id is taken from the record's id, so each theme row is keyed by its server id.
    values.longs.put("_id", theme.getBoxedLong("id"));
    values.longs.put("assembly_id", theme.getBoxedLong("accessorization_assembly_id"));
    values.putString("name", translationsOf.getStringOrNull("name"));
    values.doubles.put("price", translationsOf.getDouble("price"));
    values.booleans.put("is_default", theme.getBoolean("is_default", false));
    values.integers.put("position", translationsOf.getPosition());
    rows.add(values);
    TableRows result = new TableRows("assembly_themes", rows);

    return result;
  }
}
