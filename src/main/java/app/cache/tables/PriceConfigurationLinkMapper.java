/*
 * Maps a price configuration link record to one row of price_configuration_links, keeping the
 * configurable id, the parsed configurable type and the configuration id. If
 * ConfigurableType.safeFromValue rejects the type, the mapper returns an empty TableRows, so that
 * record is dropped while the stream carries on.
 */
package app.cache.tables;

import app.sqlquery.TableRows;
import app.sqlquery.ValueMap;
import app.sqlquery.ValuesBuilder;
import com.google.android.material.color.utilities.a_2;
import com.talrerel.osmose.core.model.enums.prices.ConfigurableType;

import java.util.ArrayList;

public final class PriceConfigurationLinkMapper implements io.reactivex.rxjava3.functions.Function {
  public final PriceConfigurationLinksTable table;

  @Override
  public final Object apply(Object object) {
    ArrayList rows;
    ValueMap link = (ValueMap) object;
    ValuesBuilder builder = a_2.i(link, "link");
    rows = new ArrayList();

    ConfigurableType configurableType;
    try {
      // The builder already exists at this point, but on failure it is discarded, so nothing from
      // this record is kept.
      configurableType = ConfigurableType.safeFromValue(link.asStringOrNull("price_configurable_type"));
    } catch (IllegalArgumentException e) {
      // Unknown type: nothing is stored for this link.
      this.table.getClass();
      return new TableRows("price_configuration_links", kotlin.collections.EmptyList.INSTANCE);
    }

    builder.putLong( "price_configurable_id", a_2.k(link, "id", builder, "_id", "price_configurable_id"));
    // The enum's serverValue is written, not the raw string read from the record.
    builder.putString( "price_configurable_type", configurableType.serverValue());
    builder.putLong( "price_configuration_id", link.getBoxedLong("price_configuration_id"));
    rows.add(builder);
    TableRows result = new TableRows("price_configuration_links", rows);

    return result;
  }

  public PriceConfigurationLinkMapper(PriceConfigurationLinksTable priceConfigurationLinksTable) {
    super();
    this.table = priceConfigurationLinksTable;
  }
}
