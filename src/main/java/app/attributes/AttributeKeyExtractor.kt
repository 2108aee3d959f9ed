/*
 * Function object that returns the key of a SplashStateMapping.
 */
package app.attributes

object AttributeKeyExtractor : (SplashStateMapping) -> Any? {
    override fun invoke(mapping: SplashStateMapping): Any? =
        mapping.key
}
