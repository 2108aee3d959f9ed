/*
 * Declares a sealed base class extending LambdaBase, with no members of its own.
 */
package app.state

sealed class BaseChoice : LambdaBase()
