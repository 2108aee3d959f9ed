/*
 * Converts the cursor's current row into typed Java objects: advance walks the declared data types
 * and fills slot i of the row array from cursor column i. Integer, floating and decimal columns go
 * through the subclass's readDecimal, while text, long, boolean and file columns read the
 * underlying cursor directly. A SQL NULL gives null for every type.
 */
package app.sqlquery;

import app.data.CursorWrapper;

import cache.Cursor2;

import java.io.File;
import java.math.BigDecimal;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reads the current cursor row into typed values, one per declared data type.
 */
public abstract class CursorRowReader extends CursorWrapper {

    /**
     * Column i of the cursor is read as dataTypes[i]; the array is kept by reference, so changing
     * it later changes how rows are read.
     */
    public final DataType[] dataTypes;

    public CursorRowReader(DataType[] dataTypeArr) {
        Intrinsics.checkNotNullParameter(dataTypeArr, "dataTypes");
        this.dataTypes = dataTypeArr;
    }

    /**
     * Subclass hook returning column i as a BigDecimal, or null for SQL NULL; the INT, DOUBLE,
     * FLOAT and BIG_DECIMAL cases rely on that null.
     */
    public abstract BigDecimal readDecimal(int i);

    @Override
    public final void advance() {
        boolean positive;
        File file;
        DataType[] dataTypeArr = this.dataTypes;
        int length = dataTypeArr.length;
        for (int i = 0; i < length; i++) {
            DataType dataType = dataTypeArr[i];
            // Declared inside the loop so each column starts from null and a value from the
            // previous column never carries over into a NULL cell.
            Object valueOf = null;
            switch (dataType) {
                case FILE:
                    // These casts require this object to be a Cursor2 at run time, otherwise a
                    // ClassCastException is thrown.
                    String path = ((Cursor2) this).cursor.getString(i);
                    if (path == null) {
                        file = null;
                    } else {
                        file = new File(path);
                    }
                    // A stored path whose file does not exist on disk yields null, the same as a
                    // NULL column.
                    if (!(file == null || file.exists())) {
                        file = null;
                    }
                    getRow()[i] = file;
                    break;
                case STRING:
                    getRow()[i] = ((Cursor2) this).cursor.getString(i);
                    break;
                case LONG:
                    Object[] longRow = getRow();
                    if (!((Cursor2) this).cursor.isNull(i)) {
                        valueOf = Long.valueOf(((Cursor2) this).cursor.getLong(i));
                    }
                    longRow[i] = valueOf;
                    break;
                case INT:
                    Object[] intRow = getRow();
                    BigDecimal intDecimal = readDecimal(i);
                    if (intDecimal != null) {
                        // intValue truncates toward zero: a stored 2.9 becomes 2 and -2.9 becomes
                        // -2.
                        valueOf = Integer.valueOf(intDecimal.intValue());
                    }
                    intRow[i] = valueOf;
                    break;
                case BOOLEAN:
                    Object[] booleanRow = getRow();
                    if (!((Cursor2) this).cursor.isNull(i)) {
                        // Only strictly positive numbers are true: 1 gives true, while 0 and -1
                        // both give false.
                        if (((Cursor2) this).cursor.getLong(i) > 0) {
                            positive = true;
                        } else {
                            positive = false;
                        }
                        valueOf = Boolean.valueOf(positive);
                    }
                    booleanRow[i] = valueOf;
                    break;
                case DOUBLE:
                    Object[] doubleRow = getRow();
                    BigDecimal doubleDecimal = readDecimal(i);
                    if (doubleDecimal != null) {
                        valueOf = Double.valueOf(doubleDecimal.doubleValue());
                    }
                    doubleRow[i] = valueOf;
                    break;
                case FLOAT:
                    Object[] floatRow = getRow();
                    BigDecimal floatDecimal = readDecimal(i);
                    if (floatDecimal != null) {
                        valueOf = Float.valueOf(floatDecimal.floatValue());
                    }
                    floatRow[i] = valueOf;
                    break;
                case BIG_DECIMAL:
                    getRow()[i] = readDecimal(i);
                    break;
                default:
                    throw new IllegalArgumentException("Unsupported data type : " + dataType);
            }
        }
    }

    @Override
    public final int getCount() {
        // The count is the number of declared data types, which is how many row slots advance
        // fills.
        return this.dataTypes.length;
    }
}
