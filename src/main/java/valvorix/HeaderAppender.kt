/*
 * Copies one header into the append function. Content-Length and Content-Type are skipped. Names
 * in HeaderNames.list get one append per value. Any other name gets a single append with its
 * values joined by commas, so [a, b] gives "a,b".
 */
package valvorix

class HeaderAppender(append: (String, String) -> Unit) : Function2<String, List<String>, Unit> {
    val append: (String, String) -> Unit
    override fun invoke(key: String, values: List<String>) {
        if (key != "Content-Length" && key != "Content-Type") {
            if (HeaderNames.Companion.list.contains(key)) {
                for (value in values) {
                    append(key, value)
                }
            } else {
                append(key, values.joinToString(","))
            }
        }
    }

    init {
        this.append = append
    }
}
