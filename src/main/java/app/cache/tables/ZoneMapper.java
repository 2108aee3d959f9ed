/*
 * Maps one zone record to a zones row. The name, guidance and position come from the item returned
 * by BaseTable.Companion.translationsOf, and the rest comes from the record. The config target is
 * rewritten part by part through ConfigTargetFormatter, material_ids is flattened to text by
 * Zone.materialIdsToString, and rotation_increment is narrowed to a Float.
 */
package app.cache.tables;

import app.sqlquery.TableRows;
import app.sqlquery.ValueMap;
import app.sqlquery.ValuesBuilder;
import formatting.ConfigTargetFormatter;
import com.google.android.material.color.utilities.a_2;
import com.talrerel.osmose.core.model.objects.server.Zone;

import java.math.BigDecimal;
import java.util.ArrayList;

public final class ZoneMapper implements io.reactivex.rxjava3.functions.Function {
  public final ZonesTable table;

  @Override
  public final Object apply(Object object) {
    String s;
    ValueMap zone = (ValueMap) object;
    ValuesBuilder values = a_2.i(zone, "zone");
    ArrayList rows = new ArrayList();

    app.cache.tables.TranslatedItem translationsOf = BaseTable.Companion.translationsOf(zone);
    values.longs.put("_id",  zone.getBoxedLong("id") );

    String configTarget = a_2.o(translationsOf, "name", values, "name", "config_target");
    // Splits the target on '|' and joins the transformed parts back together.
    if ( configTarget != null) {
      // With limit 0, split keeps every part, and with limit -1, joinToString keeps every element,
      // so "..." is never added. A target "a|b" becomes the formatter's result for "a", then "|",
      // then its result for "b".
      s = kotlin.collections.CollectionsKt.joinToString(
        kotlin.text.StringsKt.split(configTarget, new char[]{'|'}, false,
          0), "|", "", "", -1,
        "...", ConfigTargetFormatter.INSTANCE);
    } else {
      s = null;
    }
    values.putString("config_target", s);
    values.putString("guidance", translationsOf.getStringOrNull("guidance"));
    values.putString("material_ids", Zone.materialIdsToString(zone.getListOrEmpty("material_ids")));
    values.integers.put("position", translationsOf.getPosition());
    BigDecimal bigDecimal = zone.getDecimal("rotation_increment");
    // A missing decimal stays null; 15.5 becomes 15.5f, and any digits beyond float precision are
    // lost.
    Float rotationIncrement = bigDecimal != null ? Float.valueOf(bigDecimal.floatValue()) : null;
    values.floats.put("rotation_increment", rotationIncrement);
    values.booleans.put("v_in_r", zone.getBoolean("is_visible_in_recap", true));
    a_2.s(zone, "is_linked_using_price_categories", false, values.booleans, "l_u_p_c");
    rows.add(values);
    this.table.getClass();
    return new TableRows("zones", rows);
  }

  public ZoneMapper(ZonesTable table) {
    this.table = table;
  }
}
