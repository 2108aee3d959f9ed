package app.dao;

import java.util.List;

import app.data.CursorWrapper;
import storage.Connection;

/**
 * The cache table of a kind of part category (shade or accessory categories) and of its links to
 * the parts, as PartCategoryCache reads them.
 */
public interface PartCategoryDao {
    /**
     * The categories, each row with its columns in PartCategoryCache.readCategory's order (id,
     * catalog id, parent id, name, reference, position, photo style), by position. Each non-null
     * argument narrows the rows: to one id, to some references, to the children of one parent.
     */
    CursorWrapper queryCategories(Long id, List<String> references, Long parentId);

    /** The name of the table linking the categories to the parts (part_id, part_cat_id). */
    String linkTableName();

    /** The database that holds both tables. */
    Connection connection();
}
