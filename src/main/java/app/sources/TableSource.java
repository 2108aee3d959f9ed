package app.sources;

import cache.Cursor2;
import com.talrerel.osmose.core.model.enums.SortingOrder;

/**
 * A cache table that also serves the reads of its rows (the assembly themes of an assembly).
 */
public interface TableSource {
    /**
     * The rows of the assembly (only its default theme when defaultThemeOnly, only the row id
     * when id is set), in sortingOrder.
     */
    Cursor2 queryThemes(Long id, long assemblyId, boolean defaultThemeOnly, SortingOrder sortingOrder);
}
