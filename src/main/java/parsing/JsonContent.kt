package parsing

/**
 * The source a data layer reads its tables from (the cache database, or the content of an
 * imported project file): the same contract as export.ExportFormat, which ProjectImporter
 * implements for JSON content.
 */
typealias JsonContent = export.ExportFormat
