package typesystem

/**
 * Reads the structure of the types it knows: the constructor, arguments and nullability of simple
 * types, the bounds of flexible types, and the variance and type of each argument. Constructors,
 * arguments and variances are opaque values that only this context interprets.
 */
interface TypeContext {
    fun argumentCount(type: SimpleTypeRef): Int

    fun argumentAt(type: SimpleTypeRef, index: Int): Any

    fun isMarkedNullable(type: SimpleTypeRef): Boolean

    /** The definitely-not-null form of [type], or null when it is not one. */
    fun asDefinitelyNotNull(type: SimpleTypeRef): SimpleTypeRef?

    fun constructorOf(type: SimpleTypeRef): Any

    fun sameConstructors(first: Any, second: Any): Boolean

    /** True when both types have the very same argument list. */
    fun identicalArguments(first: SimpleTypeRef, second: SimpleTypeRef): Boolean

    fun isStarProjection(argument: Any): Boolean

    fun varianceOf(argument: Any): Any

    fun typeOf(argument: Any): TypeRef

    /** [type] as a simple type, or null when it is flexible. */
    fun asSimpleType(type: TypeRef): SimpleTypeRef?

    /** [type] as a flexible type, or null when it is simple. */
    fun asFlexibleType(type: TypeRef): TypeRef?

    fun lowerBound(flexibleType: TypeRef): SimpleTypeRef

    fun upperBound(flexibleType: TypeRef): SimpleTypeRef
}
