package app.furniture;

/**
 * The case numbers of the datasheet's pop-up states in the datasheet presenter's switch: 1 for
 * HIDDEN, 2 for ALBUM (the album shown, which the presenter hides).
 */
public final class DatasheetStateSwitchMap {
    public static final int[] $SwitchMap$app$furniture$DatasheetState;

    static {
        int[] map = new int[DatasheetState.values().length];
        try {
            map[DatasheetState.HIDDEN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[DatasheetState.ALBUM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$furniture$DatasheetState = map;
    }

    private DatasheetStateSwitchMap() {
    }
}
