/*
 * Lists the kinds of listing content. Only the four PARAMETRIC_ kinds set isParametricDisplay to
 * true; all the others default to false.
 */
package app.model.listing

enum class ContentKind(
    val isParametricDisplay: Boolean = false,
) {
    ALL_CHILDREN,
    BOOKMARKS,
    CATALOGS,
    CATALOGS_FOR_SEARCH,
    COLLECTION,
    COLLECTION_FOR_REPLACEMENT,
    CONTACT_FORM,
    DIRECT_CHILDREN,
    DATASHEET,
    PARAMETRIC_DIMENSIONS(true),
    PARAMETRIC_DIMENSIONS_OPTISSIME(true),
    PARAMETRIC_ITEM_COUNT(true),
    PARAMETRIC_ITEM_COUNT_OPTISSIME(true),
    SEARCH_RESULTS,
    SPRINGBOARD,
}
