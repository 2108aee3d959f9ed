/*
 * Holds the attributes used when resolving a Java type: usage, flexibility, raw and
 * annotation-parameter flags, a default type and the type parameters already visited. Changes are
 * made through copies, so instances are never mutated.
 */
package typing.attributes

import descriptors.TypeParameter
import types.BaseTypeAttributes
import types.ContentType
import types.TypeUsage

data class JavaTypeAttributes(
    override val howThisTypeIsUsed: TypeUsage,
    val flexibility: Flexibility = Flexibility.INFLEXIBLE,
    val isRaw: Boolean = false,
    val isForAnnotationParameter: Boolean = false,
    val visitedTypeParameters: Set<TypeParameter>? = null,
    val defaultType: ContentType? = null
) : BaseTypeAttributes(howThisTypeIsUsed) {

    /**
     * Adds to an existing set, or starts a one-element set when none is recorded; for example null
     * plus T gives {T}.
     */
    override fun withVisitedTypeParameter(typeParameter: TypeParameter): BaseTypeAttributes =
        copy(
            visitedTypeParameters = visitedTypeParameters?.plus(typeParameter)
                ?: setOf(typeParameter)
        )

    fun withFlexibility(flexibility: Flexibility) =
        copy(flexibility = flexibility)

    // visitedTypeParameters takes no part in equality
    override fun equals(other: Any?): Boolean {
        if (other !is JavaTypeAttributes) return false
        return other.defaultType == defaultType &&
            other.howThisTypeIsUsed == howThisTypeIsUsed &&
            other.flexibility == flexibility &&
            other.isRaw == isRaw &&
            other.isForAnnotationParameter == isForAnnotationParameter
    }

    /**
     * Hashes the same fields that equals compares, so attributes differing only in visited type
     * parameters hash alike.
     */
    override fun hashCode(): Int {
        var result = defaultType?.hashCode() ?: 0
        // Each step computes 32 times result plus the field hash; with result 1 and hash 2 it
        // gives 34.
        result += 31 * result + howThisTypeIsUsed.hashCode()
        result += 31 * result + flexibility.hashCode()
        result += 31 * result + if (isRaw) 1 else 0
        result += 31 * result + if (isForAnnotationParameter) 1 else 0
        return result
    }
}
