package cache

/**
 * Keys of the cache service's running tasks that are not an endpoint's download: the documents
 * download and the logout.
 */
enum class CacheTaskKey {
    FILES,
    LOGOUT,
}
