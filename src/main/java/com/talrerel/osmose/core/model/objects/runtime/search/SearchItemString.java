/*
 * Holds a labelled free text row of the search form; the typed value starts as null, is set by
 * setValue and goes back to null on reset.
 */
package com.talrerel.osmose.core.model.objects.runtime.search;

/** A free text row. */
public class SearchItemString extends SearchItem {
    private final String label;
    private String value;

    public SearchItemString(String label, int position) {
        super(position);
        this.label = label;
    }

    public String value() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public SearchItemType type() {
        return SearchItemType.STRING;
    }

    @Override
    public String label() {
        return label;
    }

    @Override
    public void reset() {
        value = null;
    }
}
