/*
 * Defines the cached table of theme links: its schema and indexes, how response records become
 * rows, and how it is dropped or emptied. processResponse maps each element of the content stream
 * through the shared AssemblyThemeLinkMapper, so each record yields one TableRows holding one row.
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

public final class AssemblyThemeLinksTable extends BaseTable {
	@Override
	public final List listPending() {
		return EmptyList.INSTANCE;
	}

	/**
	 * Only theme_id and location_id get indexes; accessory_id lookups scan the table.
	 */
	@Override
	public final void create() {
		((Database) this.getDatabase())
				.execSQL("CREATE TABLE assembly_theme_links (_id INTEGER PRIMARY KEY,theme_id INTEGER,location_id INTEGER,accessory_id INTEGER )");
		((Database) this.getDatabase())
				.execSQL("CREATE INDEX assembly_theme_links_theme_id_idx ON assembly_theme_links(theme_id ASC)");
		((Database) this.getDatabase())
				.execSQL("CREATE INDEX assembly_theme_links_location_id_idx ON assembly_theme_links(location_id ASC)");
	}

	@Override
	public final Flowable processResponse(ApiCall call, Flowable content) {
		Intrinsics.checkNotNullParameter(call, "call");
		Intrinsics.checkNotNullParameter(content, "content");
		AssemblyThemeLinkMapper mapper = AssemblyThemeLinkMapper.INSTANCE;
		return content.map(mapper);
	}

	/**
	 * With recreate true the table itself is dropped, and create must run again before rows are
	 * written. Otherwise the schema stays and clearTable is called on the rows, with null as its
	 * second argument.
	 */
	@Override
	public final void dropTable(boolean recreate) {
		Connection connection = this.getDatabase();
		if (recreate) {
			String sql = "DROP TABLE IF EXISTS ".concat("assembly_theme_links");
			((Database) connection).execSQL(sql);
		} else {
			((Database) connection).clearTable("assembly_theme_links", null);
		}

	}

	public AssemblyThemeLinksTable(CacheManager cacheManager, TableType tableType) {
		super(cacheManager, tableType);
	}

	@Override
	public final String getTableName() {
		return "assembly_theme_links";
	}
}
