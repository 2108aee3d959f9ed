package app.email.template

import com.talrerel.osmose.core.model.objects.runtime.SenderFormResult
import java.io.File

/**
 * What a mail is generated with: its style, how parts and subject are written, how an attached
 * file becomes a link, whether the intro and end sections are present, and the sender form whose
 * values fill the placeholders (null without a form).
 */
class MailOptions(
    val style: MailStyle,
    val partMode: MailPartMode,
    val subjectMode: MailSubjectMode,
    val fileUriProvider: (File) -> String
) {
    var hasIntro: Boolean = false
    var hasEnd: Boolean = false
    var senderFormResult: SenderFormResult? = null
}
