/*
 * Prefixes a path with "get/", so "abc" gives "get/abc".
 */
package app.configsync

internal class GetPathProvider(
    private val path: String,
) : () -> String {
    override fun invoke(): String {
        return "get/$path"
    }
}
