/*
 * Maps a price configuration record to one row of price_configuration holding its id and the
 * server values of its parsed variable and application. Both values are parsed before anything is
 * written to the builder. If either is rejected with IllegalArgumentException, the record yields
 * an empty TableRows and no partial row.
 */
package app.cache.tables;

import app.sqlquery.TableRows;
import app.sqlquery.ValueMap;
import app.sqlquery.ValuesBuilder;
import com.google.android.material.color.utilities.a_2;
import com.talrerel.osmose.core.model.enums.prices.Application;
import com.talrerel.osmose.core.model.enums.prices.Variable;

import java.util.ArrayList;

public final class PriceConfigurationMapper implements io.reactivex.rxjava3.functions.Function {
  public final PriceConfigurationTable table;

  @Override
  public final Object apply(Object object) {
    ValueMap priceConfiguration = (ValueMap) object;
    ValuesBuilder builder = a_2.i(priceConfiguration, "priceConfiguration");
    ArrayList rows = new ArrayList();

    Variable variable;
    Application application;
    try {
      variable = Variable.safeFromValue(priceConfiguration.asStringOrNull("variable"));
      // A failure here also discards a variable that was already parsed; a record is stored only
      // when both values parse.
      application = Application.safeFromValue(priceConfiguration.asStringOrNull("application"));
    } catch (IllegalArgumentException e) {
      // Unknown values: nothing is stored for this entry.
      this.table.getClass();
      return new TableRows( "price_configuration", kotlin.collections.EmptyList.INSTANCE);
    }

    builder.putLong( "_id", priceConfiguration.getBoxedLong("id"));
    builder.putString( "variable", variable.serverValue());
    builder.putString( "application", application.serverValue());
    rows.add(
      builder );

    return new TableRows( "price_configuration", rows);
  }

  public PriceConfigurationMapper(PriceConfigurationTable table) {
    this.table = table;
  }
}
