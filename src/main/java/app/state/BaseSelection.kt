/*
 * Empty sealed subclass of LambdaBase; it declares nothing further.
 */
package app.state

sealed class BaseSelection : LambdaBase()
