package e6

/**
 * Storage failures met while loading; [StorageErrorCheck] tells them apart.
 */
class StorageErrors private constructor() {
    companion object
}
