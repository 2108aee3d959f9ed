package app.catalog

/**
 * A catalog view that the catalog controller asks to show the catalog again (when search results
 * are asked for while already shown).
 */
interface CatalogStateListener
