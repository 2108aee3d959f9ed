package app.utils

import app.html.EmailHtml

/** Ends a line of [builder]: a `<br/>` in HTML, a line break otherwise. */
fun appendBreak(builder: StringBuilder, isHtml: Boolean) = EmailHtml.appendLineBreak(builder, isHtml)
