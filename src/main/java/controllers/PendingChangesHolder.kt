package controllers

/** A screen that may hold changes not committed yet. */
interface PendingChangesHolder {
    fun hasPendingChanges(): Boolean

    /** Commits the pending changes. */
    fun commit()
}
