package app.email.template

/**
 * How the parts of each product are listed in the mail: all of them, or only their families.
 */
enum class MailPartMode {
    CLASSIC,
    PART_FAMILY
}
