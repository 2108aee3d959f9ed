package app.state

/**
 * Base of the kinds of choices, selections and options: a kind is told by its class, and shows as
 * its class name.
 */
abstract class LambdaBase {
    override fun toString(): String = javaClass.simpleName

    override fun hashCode(): Int = toString().hashCode()
}
