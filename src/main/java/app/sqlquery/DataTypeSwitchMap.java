/*
 * Maps each DataType ordinal to a fixed case number, so switch code can branch on stable numbers
 * instead of ordinals.
 */
package app.sqlquery;

/**
 * Case indexes for switches over {@link DataType}.
 */
public abstract class DataTypeSwitchMap {

    public static final int[] $SwitchMap$sqlquery$DataType;

    static {
        // Sized by values().length; all eight constants get distinct numbers 1 to 8, so no slot is
        // left at 0.
        int[] mapping = new int[DataType.values().length];
        $SwitchMap$sqlquery$DataType = mapping;
        mapping[DataType.BIG_DECIMAL.ordinal()] = 1;
        mapping[DataType.DOUBLE.ordinal()] = 2;
        mapping[DataType.FLOAT.ordinal()] = 3;
        mapping[DataType.INT.ordinal()] = 4;
        mapping[DataType.LONG.ordinal()] = 5;
        mapping[DataType.BOOLEAN.ordinal()] = 6;
        mapping[DataType.FILE.ordinal()] = 7;
        mapping[DataType.STRING.ordinal()] = 8;
    }
}
