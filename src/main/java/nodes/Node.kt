package nodes

/**
 * A node of a tree that can be collected into arrays.
 */
interface Node
