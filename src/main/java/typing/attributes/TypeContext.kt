package typing.attributes

import descriptors.TypeParameter

/** What the translation of Java types works with: how it finds the types of type parameters. */
interface TypeContext {
    val typeParameterResolver: TypeParameterResolver

    /** Gives the type that a type parameter stands for. */
    fun interface TypeParameterResolver {
        fun resolve(typeParameter: TypeParameter, attributes: JavaTypeAttributes): Any?
    }
}
