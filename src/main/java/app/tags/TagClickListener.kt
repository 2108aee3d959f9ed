package app.tags

/**
 * The click on a tag's delete button (the project, the tag, the tag's view, the details view, the
 * action), as the tag views name it (see ActionClickListener).
 */
typealias TagClickListener = app.furniture.ActionClickListener
