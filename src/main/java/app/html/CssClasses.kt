package app.html

/**
 * The CSS classes of an HTML element: one class name, or several separated by spaces.
 */
class CssClasses(val names: String) {
    /** The element attribute, with a leading space: ` class="names"`. */
    fun attribute(): String = " class=\"$names\""

    override fun toString(): String = names
}
