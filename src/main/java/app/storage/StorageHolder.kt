/*
 * Declares an empty public class in the storage package, with no members.
 */
package app.storage

class StorageHolder
