package app.ui.screens

/**
 * The furniture of the catalogue, as the bookmarks screen names it.
 */
typealias BaseFurniture = com.talrerel.osmose.core.model.objects.server.Furniture
