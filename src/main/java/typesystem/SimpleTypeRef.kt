package typesystem

/**
 * A simple type: a constructor applied to arguments, possibly marked nullable.
 */
interface SimpleTypeRef : TypeRef
