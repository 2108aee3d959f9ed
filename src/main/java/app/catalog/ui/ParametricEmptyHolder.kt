/*
 * A class with no members, constructor arguments or supertype.
 */
package app.catalog.ui

class ParametricEmptyHolder
