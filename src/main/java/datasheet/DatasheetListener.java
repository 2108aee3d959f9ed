package datasheet;

/**
 * Told by the datasheet presenter once the furniture's datasheet is loaded, to show it.
 */
public interface DatasheetListener {
    void refreshView();
}
