package app.visualization

/**
 * This text followed by one space, so that a value can be written after it (a price after its
 * legend); a text already ending with a space is kept as it is.
 */
internal fun String.addTrailingSpace(): String = if (endsWith(" ")) this else "$this "
