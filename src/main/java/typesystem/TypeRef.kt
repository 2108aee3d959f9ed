package typesystem

/**
 * A type as seen by a TypeContext: a simple type or a flexible one with lower and upper bounds.
 */
interface TypeRef
