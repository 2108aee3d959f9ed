package data.holders

/**
 * A failure caused by having no network connection. Its message is the text shown to the user.
 */
class StringResource(message: String?) : Exception(message)
