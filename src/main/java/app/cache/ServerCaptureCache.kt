package app.cache

/** The catalogue cache's server captures table, as the project repository names it. */
typealias ServerCaptureCache = app.cache.tables.CaptureTable
