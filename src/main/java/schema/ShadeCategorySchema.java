package schema;

/**
 * Index of the shade_categories table: categories are listed by catalog and by parent.
 */
public final class ShadeCategorySchema {
    public static final String CREATE_STATEMENT = "CREATE INDEX shade_categories_catalog_idparent_id_idx ON shade_categories(catalog_id, parent_id )";

    private ShadeCategorySchema() {
    }
}
