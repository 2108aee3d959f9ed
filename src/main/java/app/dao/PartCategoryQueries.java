package app.dao;

import java.util.List;

import app.data.CursorWrapper;

/**
 * PartCategoryDao.queryCategories with its arguments left out: each bit of mask leaves one at
 * null (bit 0 the id, bit 1 the references, bit 2 the parent id).
 */
public final class PartCategoryQueries {
    private PartCategoryQueries() {
    }

    public static CursorWrapper queryCategories(PartCategoryDao dao, Long id, List<String> references, Long parentId, int mask, Object marker) {
        if ((mask & 1) != 0) {
            id = null;
        }
        if ((mask & 2) != 0) {
            references = null;
        }
        if ((mask & 4) != 0) {
            parentId = null;
        }
        return dao.queryCategories(id, references, parentId);
    }
}
