package app.email.template

/** A stylesheet, as the inline style block embedded in an HTML mail. */
typealias CSS = String
