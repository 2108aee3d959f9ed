package com.bumptech.glide;

import android.content.Context;

import java.util.LinkedHashMap;

import app.sqlquery.DataType;
import cache.Cursor2;
import cache.Database;
import storage.Connection;

/**
 * Resource readers shared by the settings screen.
 */
public final class AbstractDecoder {
    /** The columns of the documents table, in table order, with their types. */
    private static final String[] DOCUMENT_COLUMNS = {"_id", "internal_id", "url", "size", "position",
            "last_modification", "fileable_id", "fileable_type", "file_type", "directory", "downloaded"};
    private static final DataType[] DOCUMENT_TYPES = {DataType.LONG, DataType.LONG, DataType.STRING, DataType.LONG,
            DataType.INT, DataType.LONG, DataType.LONG, DataType.STRING, DataType.STRING, DataType.STRING, DataType.BOOLEAN};

    private AbstractDecoder() {
    }

    /**
     * The documents of the versions held in versionTable: the files of type fileType whose owner
     * is a row of that table (fileable type versionType). Every column of the documents table, in
     * its order (see saveDownloadRecords). The caller closes the cursor.
     */
    public static Cursor2 queryDocuments(Connection database, String versionTable, String fileType, String versionType) {
        String sql = "SELECT " + String.join(",", DOCUMENT_COLUMNS) + " FROM documents"
                + " WHERE file_type = ? AND fileable_type = ? AND fileable_id IN (SELECT _id FROM " + versionTable + ")"
                + " ORDER BY fileable_id, position";
        return ((Database) database).query(sql, new String[]{fileType, versionType}, DOCUMENT_TYPES);
    }

    /**
     * Puts the columns of the document rows that queryDocuments reads in columns, name to type,
     * in table order.
     */
    public static void saveDownloadRecords(Connection database, LinkedHashMap columns) {
        for (int i = 0; i < DOCUMENT_COLUMNS.length; i++) {
            columns.put(DOCUMENT_COLUMNS[i], DOCUMENT_TYPES[i]);
        }
    }

    /**
     * The fraction resource id as a float (a value of 50% gives 0.5).
     */
    public static float getFloatResource(Context context, int id) {
        return context.getResources().getFraction(id, 1, 1);
    }
}
