/*
 * Enumerates output styles: the four mail styles set only isForMail and have no CSS supplier,
 * while the three HTML styles set isHtml and each supply CSS.
 */
package app.email.template

import app.recap.FontFaceStyles
import app.style.ReportStyle
import app.style.StresslessStyle

enum class MailStyle(
    val isForMail: Boolean = false,
    val isHtml: Boolean = false,
    val css: (() -> CSS?)? = null,
    val cssWithFont: ((font: String) -> CSS?)? = null
) {
    MAIL_CLASSIC(isForMail = true),
    MAIL_USER_INFO_AFTER_COURTESY(isForMail = true),
    MAIL_USER_INFO_BEFORE_COURTESY(isForMail = true),
    MAIL_USER_INFO_AFTER_INTRO(isForMail = true),
    /**
     * Only HTML takes its CSS through cssWithFont, which needs a font name; the other HTML styles
     * use the argument-less css.
     */
    HTML(isHtml = true, cssWithFont = FontFaceStyles),
    HTML_POLDEM(isHtml = true, css = ReportStyle),
    HTML_STRESSLESS(isHtml = true, css = StresslessStyle);
}
