package app.cachedb

/** The tables of the catalogue cache, one per API endpoint, as the project repository names them. */
typealias CacheTable = app.api.ApiEndpointType
