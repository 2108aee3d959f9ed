package importing

/**
 * Thrown when imported content cannot be read as expected.
 */
class ImportException(message: String) : Exception(message)
