package com.talrerel.osmose.android.adapters;

/**
 * A source that binds the items of an adapter (see app.search.SectionDataSource, which
 * ChooserController implements).
 */
public interface AdapterBinder {
}
