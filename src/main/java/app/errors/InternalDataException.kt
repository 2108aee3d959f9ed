package app.errors

/** The stored data does not hold together (a link or a row that should exist is missing). */
class InternalDataException(message: String?) : Exception(message)
