package errors

/** The HTTP error of a file download: the same as the API's. */
typealias HttpException = exceptions.HttpException
