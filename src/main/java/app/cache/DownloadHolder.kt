/*
 * Declares an empty internal class in the cache package, with no members.
 */
package app.cache

internal class DownloadHolder
