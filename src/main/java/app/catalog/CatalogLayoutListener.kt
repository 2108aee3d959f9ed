package app.catalog

/**
 * A catalog view laid out by its catalog controller: its columns follow the controller's display
 * mode, or fullscreen when the controller forces it.
 */
interface CatalogLayoutListener
