package controllers

/** The project screen as a screen that may hold changes not committed yet (see PendingChangesHolder). */
typealias ProjectDisplayListener = PendingChangesHolder
