/*
 * Owns the furnitures cache table along with its fts4 search table furnitures_search and the
 * category_links table, and creates, drops or clears all three together. processResponse chooses
 * how a response stream becomes rows from the call's ApiType. One type flat-maps payloads through
 * FurnitureMapper, one maps raw data through TempRawDataMapper, and one emits a Flowable built
 * over the database; any other type throws. callApi runs a DataTask as a Completable.
 * productSheetFieldFilter builds a condition matching product_sheet_field_id against a field's id.
 */
package app.cache.tables;

import androidx.core.view.inputmethod.b_2;
import app.api.CacheManager;
import app.data.TableType;
import app.list.DataTask;
import app.sqlquery.SqlCondition;
import app.sqlquery.SqlOperator;
import cache.Database;
import catalogs.CatalogScope;
import kotlin.collections.CollectionsKt;
import com.talrerel.osmose.core.model.enums.api.ApiMode;
import com.talrerel.osmose.core.model.enums.api.ApiType;
import com.talrerel.osmose.core.model.objects.runtime.api.ApiCall;
import com.talrerel.osmose.core.model.objects.runtime.search.generic.furnitures.FurnitureField;
import kotlin.Pair;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;
import runtime.DbUtils;
import storage.Connection;
import tempdata.TempRawDataMapper;

import java.util.LinkedHashMap;
import java.util.List;

public final class FurnitureTable extends BaseTable {
    public static final int ZERO = 0;

    public FurnitureTable(CacheManager cacheManager, TableType tableType) {
        super(cacheManager, tableType);
    }

    /**
     * The id is compared as a string, and a null id puts a null value into the condition.
     */
    public static SqlCondition productSheetFieldFilter(FurnitureField val, String str) {
        SqlCondition condition = new SqlCondition(false, null);
        Long id = val.productSheetField.id();
        String idAsString = id != null ? id.toString() : null;
        condition.add(condition.conditions, str, "product_sheet_field_id", SqlOperator.EQUAL, idAsString);
        return condition;
    }

    /**
     * The schema declares no foreign keys between furnitures, furnitures_search and
     * category_links, so dropTable has to handle each one. category_links is indexed on both ids
     * so lookups work from either side.
     */
    @Override // app.cache.tables.BaseTable
    public void create() {
        ((Database) getDatabase()).execute("CREATE TABLE furnitures (_id INTEGER PRIMARY KEY,reference TEXT,internal_reference TEXT,name TEXT,short_description TEXT,description TEXT,url TEXT,comment_number INTEGER,popularity REAL,structure_id INTEGER,dressing_id INTEGER,theme_id INTEGER,assembly_id INTEGER,collection_id INTEGER,price REAL,eco_tax REAL,symbols TEXT,x REAL,y REAL,z REAL,x_overall REAL,y_overall REAL,z_overall REAL,left_excess REAL,front_excess REAL,up_excess REAL,diameter INTEGER,volume REAL,weight REAL,max_load REAL,size TEXT,materials TEXT,colors TEXT,provider_name TEXT,family TEXT,subfamily TEXT,parcel_count INTEGER,parametric_depth_default REAL,parametric_depth_max REAL,parametric_depth_min REAL,parametric_height_default REAL,parametric_height_max REAL,parametric_height_min REAL,parametric_width_default REAL,parametric_width_max REAL,parametric_width_min REAL,parametric_door_max_width REAL,parametric_door_min_width REAL,workspace_x REAL,workspace_y REAL,workspace_z REAL,workspace_offset_x REAL,workspace_offset_y REAL,workspace_offset_z REAL,position REAL,collision_status TEXT NOT NULL,default_product_range INTEGER,catalog_id INTEGER,override_accessories_location_renaming BOOLEAN,override_accessories_zone__renaming BOOLEAN,predefined_project_id INTEGER,classifier TEXT,display_themes INTEGER,is_modular BOOLEAN,default_config_id TEXT,tct TEXT,buy BOOLEAN,force_poi BOOLEAN,vat REAL,ecom_c TEXT,ecom REAL,cost_p REAL,st_p REAL,st_et REAL,st_em REAL,st_pr_p REAL,hl_s_d DATETIME,hl_e_d DATETIME,ref_pattern TEXT,dim_mode TEXT,t_desc TEXT,c_desc TEXT,p_advantages TEXT,e_name TEXT,p_type INTEGER )");
        ((Database) getDatabase()).execute("CREATE INDEX furnitures_structure_id_idx ON furnitures(structure_id ASC)");
        ((Database) getDatabase()).execute("CREATE VIRTUAL TABLE furnitures_search USING fts4(name,reference,collection_search_name,provider_name);");
        // The category links of each furniture (FurnitureMapper), dropped and cleared with it.
        ((Database) getDatabase()).execute("CREATE TABLE category_links (_id INTEGER PRIMARY KEY,furniture_id INTEGER,category_id INTEGER )");
        ((Database) getDatabase()).execute("CREATE INDEX category_links_furniture_id_idx ON category_links(furniture_id ASC)");
        ((Database) getDatabase()).execute("CREATE INDEX category_links_category_id_idx ON category_links(category_id ASC)");
    }

    @Override // app.cache.tables.BaseTable
    public io.reactivex.rxjava3.core.Completable callApi(ApiMode apiMode, boolean z, LinkedHashMap linkedHashMap) {
        // The DataTask is built from 1, apiMode and this table. fromRunnable runs it on each
        // subscription and completes when it returns, or emits an error if it throws.
        return io.reactivex.rxjava3.core.Completable.fromRunnable(new DataTask(1, apiMode, this));
    }

    @Override // app.cache.tables.BaseTable
    public void dropTable(boolean z) {
        // All three tables get the same flag, so they are always dropped together or emptied
        // together.
        DbUtils.dropOrClear(getDatabase(), "furnitures", z);
        DbUtils.dropOrClear(getDatabase(), "furnitures_search", z);
        DbUtils.dropOrClear(getDatabase(), "category_links", z);
    }

    @Override // app.cache.tables.BaseTable
    public String getTableName() {
        return "furnitures";
    }

    @Override // app.cache.tables.BaseTable
    public Flowable processResponse(ApiCall call, Flowable content) {
        ApiType apiType = call.type;
        // A null type maps to -1, and like any type without case 1, 2 or 3 it reaches the
        // exception.
        int i = apiType == null ? -1 : SwitchMaps.$SwitchMap$com$talrerel$osmose$core$model$enums$api$ApiType[apiType.ordinal()];
        if (i == 1) {
            FurnitureMapper instance = FurnitureMapper.INSTANCE;
            int i2 = Flowable.bufferSize();
            // delayErrors is false and bufferSize serves as both max concurrency and prefetch.
            // Each payload can yield several row items, and an error from any inner stream ends
            // the output at once.
            return content.flatMap(instance, false, i2, i2);
        }
        if (i == 2) {
            // A new mapper is built for each call because it is given that call.
            return content.map(new TempRawDataMapper(call));
        }
        if (i == 3) {
            // BUFFER holds every emitted item until downstream requests it, so a slow consumer
            // loses nothing.
            Connection database = getDatabase();
            // 27 selects the emitter that reads the furnitures back from the database
            return Flowable.create(new b_2(27, database), BackpressureStrategy.BUFFER);
        }
        throw new IllegalArgumentException("Unsupported api type : " + call.type);
    }

    @Override // app.cache.tables.BaseTable
    public List listPending() {
        // The single pair names category_links with its furniture_id column.
        return CollectionsKt.listOf(new Pair("category_links", "furniture_id"));
    }
}
