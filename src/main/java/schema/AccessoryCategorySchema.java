package schema;

/**
 * Index of the acc_cats table: categories are listed by catalog and by parent.
 */
public final class AccessoryCategorySchema {
    public static final String CREATE_STATEMENT = "CREATE INDEX acc_cats_catalog_idparent_id_idx ON acc_cats(catalog_id, parent_id )";

    private AccessoryCategorySchema() {
    }
}
