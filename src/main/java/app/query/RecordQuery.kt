package app.query

/**
 * Looks up the company of one record of a catalogue table (a category, a furniture...): the
 * company owning the catalog that the record's catalog_id names.
 */
class RecordQuery(val table: String, val id: Long) {
    /**
     * Selects the company's id, name and visualization mode.
     */
    val sql: String
        get() = "SELECT companies._id, companies.name, companies.visualization_mode FROM $table " +
            "JOIN catalogs ON catalogs._id = $table.catalog_id " +
            "JOIN companies ON companies._id = catalogs.company_id " +
            "WHERE $table._id = $id"
}
