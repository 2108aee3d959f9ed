/*
 * Defines the cached product_sheet_field table and its link to the response stream.
 * processResponse maps each record through a ProductSheetFieldMapper bound to this table, giving
 * one TableRows per record, which may be empty. Besides extending BaseTable it implements
 * ProductSheetFieldCache. listPending returns an empty list.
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

public final class ProductSheetFieldTable extends BaseTable implements com.talrerel.osmose.core.database.cache.ProductSheetFieldCache {

	@Override
	public final Flowable processResponse(ApiCall apiCall, Flowable content) {
		Intrinsics.checkNotNullParameter(apiCall, "call");
		Intrinsics.checkNotNullParameter(content, "content");
		ProductSheetFieldMapper mapper = new ProductSheetFieldMapper(this);
		return content.map(mapper);
	}

	@Override
	public final void dropTable(boolean recreate) {
		Connection connection = this.getDatabase();
		if (recreate) {
			String sql = "DROP TABLE IF EXISTS ".concat("product_sheet_field");
			((Database) connection).execSQL(sql);
		} else {
			((Database) connection).clearTable("product_sheet_field", null);
		}

	}

	/**
	 * Every column except icon, units and search_name is NOT NULL, and no index is created.
	 */
	@Override
	public final void create() {
		((Database) this.getDatabase())
				.execSQL("CREATE TABLE product_sheet_field (_id INTEGER PRIMARY KEY,catalog_id INTEGER NOT NULL,type TEXT NOT NULL,name TEXT NOT NULL,position INTEGER NOT NULL,icon TEXT,units TEXT,search_type TEXT NOT NULL,search_name TEXT )");
	}

	@Override
	public final String getTableName() {
		return "product_sheet_field";
	}

	@Override
	public final List listPending() {
		return EmptyList.INSTANCE;
	}

	public ProductSheetFieldTable(CacheManager cacheManager, TableType tableType) {
		super(cacheManager, tableType);
		// Runs after super, so a null cacheManager reaches the BaseTable constructor before this
		// check fails.
		Intrinsics.checkNotNullParameter(cacheManager, "cacheManager");
	}
}
