package cache;

import android.database.Cursor;

import app.sqlquery.CursorRowReader;
import app.sqlquery.DataType;

import java.math.BigDecimal;

/**
 * Typed reader over an Android SQLite cursor: each call to moveToNext moves the cursor one row and
 * reads that row's columns with the declared data types.
 */
public class Cursor2 extends CursorRowReader {
    public final Cursor cursor;

    public Cursor2(Cursor cursor, DataType... dataTypes) {
        super(dataTypes);
        this.cursor = cursor;
    }

    /**
     * Moves the underlying cursor, so each call steps one row; the row is then read by advance.
     */
    @Override
    public boolean hasNext() {
        return cursor.moveToNext();
    }

    /**
     * Numbers are read from their text form so that REAL and INTEGER cells keep their exact
     * value; a NULL cell reads as null.
     */
    @Override
    public BigDecimal readDecimal(int column) {
        if (cursor.isNull(column)) {
            return null;
        }
        String text = cursor.getString(column);
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.valueOf(cursor.getDouble(column));
        }
    }

    /**
     * The number of rows the query returned.
     */
    public int getRowCount() {
        return cursor.getCount();
    }

    @Override
    public void close() {
        cursor.close();
    }
}
