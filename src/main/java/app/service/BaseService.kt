package app.service

/**
 * Base of the app's services that call the server on the user's behalf (quotes...), each known by
 * its kind.
 */
abstract class BaseService(val kind: Int)
