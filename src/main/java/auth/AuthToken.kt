package auth

/** A token of the API's session and the time (epoch ms) when it expires. */
class AuthToken(@JvmField val token: String, @JvmField val expiresAt: Long)
