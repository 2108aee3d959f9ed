/*
 * Sealed class extending LambdaBase that adds no members or behavior.
 */
package app.state

sealed class BaseOption : LambdaBase()
