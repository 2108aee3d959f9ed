package typing.attributes

/** Whether a Java type is read as a flexible type, and which of its bounds is meant. */
enum class Flexibility {
    INFLEXIBLE,
    FLEXIBLE_UPPER_BOUND,
    FLEXIBLE_LOWER_BOUND,
}
