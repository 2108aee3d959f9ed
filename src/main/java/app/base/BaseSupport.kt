/*
 * Declares an empty sealed base type, so its subclasses must stay in this package and module.
 */
package app.base

sealed class BaseSupport
