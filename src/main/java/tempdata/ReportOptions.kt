package tempdata

import app.sqlquery.ValueMap
import app.sqlquery.ValuesBuilder

/**
 * The TempRawData rows of the furnitures of a HomeByMe category, kept until the last call of the
 * furnitures endpoint turns them into catalogue rows (see TempRowFactory).
 */
internal object ReportOptions {
    /**
     * Adds to [rows] the row of [furniture] in the category [categoryId]: its id and the category
     * in raw_long_1 and 2, then its reference, name, description and photo address in raw_string_1
     * to 4 (a missing text is stored as null).
     */
    fun addRawData(rows: MutableList<ValuesBuilder>, furniture: ValueMap, categoryId: Long) {
        rows.add(ValuesBuilder().apply {
            longs["raw_long_1"] = furniture.getBoxedLong("id")
            longs["raw_long_2"] = categoryId
            putString("raw_string_1", furniture.getNonBlankString("reference"))
            putString("raw_string_2", furniture.getNonBlankString("name"))
            putString("raw_string_3", furniture.getNonBlankString("description"))
            putString("raw_string_4", furniture.getNonBlankString("image"))
        })
    }
}
