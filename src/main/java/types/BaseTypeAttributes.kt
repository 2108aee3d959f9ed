package types

import descriptors.TypeParameter

/**
 * Attributes carried while a type is translated: how it is used, and which type parameters were
 * already visited on the way, so that recursive bounds end.
 */
abstract class BaseTypeAttributes(open val howThisTypeIsUsed: TypeUsage) {
    /** A copy of these attributes with [typeParameter] added to the visited ones. */
    abstract fun withVisitedTypeParameter(typeParameter: TypeParameter): BaseTypeAttributes
}
