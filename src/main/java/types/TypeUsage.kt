package types

/**
 * Where a type is used: as a supertype of a class, or anywhere else.
 */
enum class TypeUsage {
    SUPERTYPE,
    COMMON,
}
