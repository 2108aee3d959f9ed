package app.ui

/**
 * The screens' resource helpers (photo sizes under a small heap, fonts, colours).
 */
typealias ResourcesUtils = ActivityExtras
