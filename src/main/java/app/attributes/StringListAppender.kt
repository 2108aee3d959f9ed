/*
 * Adapter that appends all values of a named list to the wrapped StringValuesBuilder.
 */
package app.attributes

import io.ktor.util.StringValuesBuilder

class StringListAppender(val target: StringValuesBuilder) : (String, List<String>) -> Unit {
    override fun invoke(name: String, values: List<String>) =
        target.appendAll(name, values)
}
