package app.email.template

/**
 * Texts of the mail templates that follow the app's language.
 */
object HashUtils {
    /** The colon of the current language (French typography puts a space before it). */
    @JvmField
    var colon: String = ":"
}
