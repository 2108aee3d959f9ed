/*
 * Defines the cached zone_link table, which pairs a document id with a zone id. Each
 * processResponse call creates a ZoneLinkMapper bound to this table and maps every stream element
 * through it. listPending returns an empty list.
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

public final class ZoneLinkTable extends BaseTable {
	@Override
	public final List listPending() {
		return EmptyList.INSTANCE;
	}

	/**
	 * The composite index on document_id then zone_id serves lookups by document or by both; the
	 * separate zone_id index covers lookups by zone alone.
	 */
	@Override
	public final void create() {
		((Database) this.getDatabase())
				.execSQL("CREATE TABLE zone_link (_id INTEGER PRIMARY KEY,document_id INTEGER,zone_id INTEGER )");
		((Database) this.getDatabase())
				.execSQL("CREATE INDEX zone_link_document_idzone_id_idx ON zone_link(document_id, zone_id )");
		((Database) this.getDatabase())
				.execSQL("CREATE INDEX zone_link_zone_id_idx ON zone_link(zone_id ASC)");
	}

	@Override
	public final Flowable processResponse(ApiCall apiCall, Flowable content) {
		Intrinsics.checkNotNullParameter(apiCall, "call");
		Intrinsics.checkNotNullParameter(content, "content");
		ZoneLinkMapper mapper = new ZoneLinkMapper(this);
		return content.map(mapper);
	}

	/**
	 * recreate removes the table outright; otherwise clearTable is called and the schema stays.
	 */
	@Override
	public final void dropTable(boolean recreate) {
		Connection connection = this.getDatabase();
		if (recreate) {
			String sql = "DROP TABLE IF EXISTS ".concat("zone_link");
			((Database) connection).execSQL(sql);
		} else {
			((Database) connection).clearTable("zone_link", null);
		}

	}

	public ZoneLinkTable(CacheManager cacheManager, TableType tableType) {
		super(cacheManager, tableType);
	}

	@Override
	public final String getTableName() {
		return "zone_link";
	}
}
