package types

/**
 * A type as used in a declaration's content, such as the default type of a class.
 */
interface ContentType
