/*
 * Resolves a type parameter through the context's resolver each time it is invoked. The attributes
 * are copied with the fallback type's declared default type and with the raw flag of the given
 * Java type.
 */
package typing.attributes

import descriptors.TypeParameter
import javamodel.JavaType
import reflect.ReflectJavaType
import types.TypeConstructor

internal class EnhancedTypeSupplier(
    private val context: TypeContext,
    private val typeParameter: TypeParameter,
    private val attributes: JavaTypeAttributes,
    private val fallbackType: TypeConstructor,
    private val nullabilityProvider: JavaType
) : () -> Any? {

    override fun invoke(): Any? {
        val resolver = context.typeParameterResolver
        // A fallback type with no declaration leaves defaultType null in the copied attributes.
        val defaultType = fallbackType.declaration()?.defaultType()
        return resolver.resolve(
            typeParameter,
            attributes.copy(defaultType = defaultType, isRaw = (nullabilityProvider as ReflectJavaType).isRaw())
        )
    }
}
