package cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.sqlquery.DataType;
import app.sqlquery.TableRows;
import app.sqlquery.ValuesBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import storage.Connection;
import storage.Storage;

/**
 * An SQLite database file whose schema a Storage owns: the storage creates and upgrades the tables,
 * and reads and writes them through this connection.
 */
public class Database extends SQLiteOpenHelper implements Connection {
    public final Context context;
    public final Storage storage;
    /**
     * True when the file holds the user's own data: a downgrade then keeps every table. A cache
     * (false) is dropped and created again on a downgrade, since its data can be fetched again.
     */
    public final boolean userData;
    /**
     * The database being created or upgraded, while that runs; queries go to it because the
     * writable database can't be opened from inside its own creation.
     */
    public SQLiteDatabase currentDatabase;

    public Database(Context context, Storage storage, String name, int version, boolean userData) {
        super(context, name, null, version);
        this.context = context;
        this.storage = storage;
        this.userData = userData;
        storage.connection = this;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        SQLiteDatabase previous = currentDatabase;
        currentDatabase = db;
        try {
            storage.onCreate();
        } finally {
            currentDatabase = previous;
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        SQLiteDatabase previous = currentDatabase;
        currentDatabase = db;
        try {
            if (storage.onUpgrade(oldVersion, newVersion)) {
                dropAllTables(db);
                storage.onCreate();
            }
        } finally {
            currentDatabase = previous;
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (userData) {
            return;
        }
        SQLiteDatabase previous = currentDatabase;
        currentDatabase = db;
        try {
            dropAllTables(db);
            storage.onCreate();
        } finally {
            currentDatabase = previous;
        }
    }

    /**
     * Drops every table, view and trigger that the schema created (SQLite's own tables stay).
     */
    private static void dropAllTables(SQLiteDatabase db) {
        List<String[]> objects = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT type, name FROM sqlite_master WHERE type IN ('table', 'view', 'trigger')"
                + " AND name NOT LIKE 'sqlite_%' AND name <> 'android_metadata'", null);
        try {
            while (cursor.moveToNext()) {
                objects.add(new String[]{cursor.getString(0), cursor.getString(1)});
            }
        } finally {
            cursor.close();
        }
        for (String[] object : objects) {
            // Dropping a table also drops its indexes and triggers, and an fts4 table its shadow
            // tables, so IF EXISTS covers those already gone.
            db.execSQL("DROP " + object[0].toUpperCase(Locale.ROOT) + " IF EXISTS \"" + object[1] + "\"");
        }
    }

    @Override
    public SQLiteDatabase getDatabase() {
        SQLiteDatabase db = currentDatabase;
        return db != null ? db : getWritableDatabase();
    }

    @Override
    public Cursor2 query(String sql, DataType... types) {
        return new Cursor2(getDatabase().rawQuery(sql, null), types);
    }

    @Override
    public Cursor2 query(String sql, Object[] types) {
        DataType[] dataTypes = new DataType[types.length];
        for (int i = 0; i < types.length; i++) {
            dataTypes[i] = (DataType) types[i];
        }
        return query(sql, dataTypes);
    }

    /**
     * Runs a select with its values bound as arguments (the ? of sql, in order).
     */
    public Cursor2 query(String sql, String[] arguments, DataType... types) {
        return new Cursor2(getDatabase().rawQuery(sql, arguments), types);
    }

    public Cursor2 rawQuery(String sql, DataType... types) {
        return query(sql, types);
    }

    @Override
    public void execSQL(String sql) {
        getDatabase().execSQL(sql);
    }

    public void execSql(String sql) {
        execSQL(sql);
    }

    public void execute(String sql) {
        execSQL(sql);
    }

    @Override
    public int delete(String table, String where) {
        return getDatabase().delete(table, where, null);
    }

    /**
     * Deletes the matching rows (every row when where is null) and keeps the table.
     */
    public int dropTable(String table, String where) {
        return delete(table, where);
    }

    public int clearTable(String table, String where) {
        return delete(table, where);
    }

    public int truncateTable(String table, String where) {
        return delete(table, where);
    }

    /**
     * A row whose key is already there replaces it, so a server object fetched again (by a diff)
     * updates its row.
     */
    @Override
    public long insert(String table, ValuesBuilder values) {
        return getDatabase().insertWithOnConflict(table, null, toContentValues(values), SQLiteDatabase.CONFLICT_REPLACE);
    }

    @Override
    public List<Long> insertRows(List<TableRows> tables) {
        return runInTransaction(() -> {
            List<Long> ids = new ArrayList<>();
            for (TableRows table : tables) {
                for (ValuesBuilder row : table.rows) {
                    ids.add(insert(table.tableName, row));
                }
            }
            return ids;
        });
    }

    public List<Long> insertAll(List<TableRows> tables) {
        return insertRows(tables);
    }

    @Override
    public int update(String where, List<TableRows> tables) {
        return runInTransaction(() -> {
            int count = 0;
            for (TableRows table : tables) {
                for (ValuesBuilder row : table.rows) {
                    count += getDatabase().update(table.tableName, toContentValues(row), where, null);
                }
            }
            return count;
        });
    }

    public int applyUpdate(String where, List<TableRows> tables) {
        return update(where, tables);
    }

    @Override
    public <T> T runInTransaction(Function0<? extends T> action) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            T result = action.invoke();
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Files are stored by their absolute path, booleans as 1 or 0; a null value stores NULL.
     */
    public static ContentValues toContentValues(ValuesBuilder values) {
        ContentValues contentValues = new ContentValues();
        for (Object entry : values.ints.entrySet()) {
            Map.Entry<?, ?> e = (Map.Entry<?, ?>) entry;
            Object value = e.getValue();
            contentValues.put((String) e.getKey(), value == null ? null : ((Number) value).intValue());
        }
        for (Object entry : values.strings.entrySet()) {
            Map.Entry<?, ?> e = (Map.Entry<?, ?>) entry;
            Object value = e.getValue();
            contentValues.put((String) e.getKey(), value == null ? null : value.toString());
        }
        for (Object entry : values.longs.entrySet()) {
            Map.Entry<?, ?> e = (Map.Entry<?, ?>) entry;
            Object value = e.getValue();
            contentValues.put((String) e.getKey(), value == null ? null : ((Number) value).longValue());
        }
        for (Object entry : values.doubles.entrySet()) {
            Map.Entry<?, ?> e = (Map.Entry<?, ?>) entry;
            Object value = e.getValue();
            contentValues.put((String) e.getKey(), value == null ? null : ((Number) value).doubleValue());
        }
        for (Object entry : values.files.entrySet()) {
            Map.Entry<?, ?> e = (Map.Entry<?, ?>) entry;
            Object value = e.getValue();
            String path = value instanceof File ? ((File) value).getAbsolutePath() : value == null ? null : value.toString();
            contentValues.put((String) e.getKey(), path);
        }
        for (Object entry : values.booleans.entrySet()) {
            Map.Entry<?, ?> e = (Map.Entry<?, ?>) entry;
            Object value = e.getValue();
            contentValues.put((String) e.getKey(), value == null ? null : (((Boolean) value) ? 1 : 0));
        }
        return contentValues;
    }
}
