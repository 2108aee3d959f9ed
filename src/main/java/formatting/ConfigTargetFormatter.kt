package formatting

/**
 * Formats one config target id of a '|'-separated list: surrounding blanks are dropped, so
 * " a | b" is stored as "a|b".
 */
object ConfigTargetFormatter : (String) -> CharSequence {
    override fun invoke(part: String): CharSequence = part.trim()
}
