package app.email.template

/**
 * How the mail subject is built: the classic subject, or the names of the products sent.
 */
enum class MailSubjectMode {
    CLASSIC,
    PRODUCT_NAMES
}
