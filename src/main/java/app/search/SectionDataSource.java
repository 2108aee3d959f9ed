/*
 * Joins BaseController2 and AdapterBinder into one type; TargetedSectionDataDefaults casts it to
 * ChooserController.
 */
package app.search;

import com.talrerel.osmose.android.adapters.AdapterBinder;

public interface SectionDataSource extends BaseController2, AdapterBinder {
}
