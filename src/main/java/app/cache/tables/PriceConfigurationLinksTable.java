/*
 * Defines the cached price_configuration_links table, which ties a price configuration to a
 * configurable item identified by a type name plus an id. Each processResponse call creates a
 * PriceConfigurationLinkMapper bound to this table and maps every stream element through it.
 * listPending returns an empty list, so this table reports no pending rows.
 */
package app.cache.tables;

import app.api.CacheManager;
import app.data.TableType;
import cache.Database;
import com.talrerel.osmose.core.model.objects.runtime.api.ApiCall;
import io.reactivex.rxjava3.core.Flowable;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import storage.Connection;

import java.util.List;

public final class PriceConfigurationLinksTable extends BaseTable {
	@Override
	public final List listPending() {
		return EmptyList.INSTANCE;
	}

	/**
	 * The composite index puts price_configurable_type first, so it serves lookups by type alone
	 * or by type and id together, but not by id alone.
	 */
	@Override
	public final void create() {
		((Database) this.getDatabase())
				.execSQL("CREATE TABLE price_configuration_links (_id INTEGER PRIMARY KEY,price_configurable_id INTEGER,price_configurable_type TEXT,price_configuration_id INTEGER )");
		((Database) this.getDatabase())
				.execSQL("CREATE INDEX price_configuration_links_price_configurable_typeprice_configurable_id_idx ON price_configuration_links(price_configurable_type,price_configurable_id)");
	}

	@Override
	public final Flowable processResponse(ApiCall apiCall, Flowable content) {
		Intrinsics.checkNotNullParameter(apiCall, "call");
		Intrinsics.checkNotNullParameter(content, "content");
		PriceConfigurationLinkMapper mapper = new PriceConfigurationLinkMapper(this);
		return content.map(mapper);
	}

	/**
	 * recreate drops the table so create must run again; otherwise clearTable is called and the
	 * schema is kept.
	 */
	@Override
	public final void dropTable(boolean recreate) {
		Connection connection = this.getDatabase();
		if (recreate) {
			String sql = "DROP TABLE IF EXISTS ".concat("price_configuration_links");
			((Database) connection).execSQL(sql);
		} else {
			((Database) connection).clearTable("price_configuration_links", null);
		}

	}

	public PriceConfigurationLinksTable(CacheManager cacheManager, TableType tableType) {
		super(cacheManager, tableType);
	}

	@Override
	public final String getTableName() {
		return "price_configuration_links";
	}
}
