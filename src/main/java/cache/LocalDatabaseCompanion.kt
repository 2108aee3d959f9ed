/*
 * Declares an empty class with no members, state or behavior.
 */
package cache

class LocalDatabaseCompanion {}
