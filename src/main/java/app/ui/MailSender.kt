package app.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.talrerel.osmose.android.util.TalrerelFileProvider
import java.io.File

/**
 * Hands a mail to the user's mail app: recipient, subject, body and files attached through the
 * app's file provider.
 */
object MailSender {
    /**
     * Builds the mail intent: ACTION_SEND for a mail without attachments, ACTION_SEND_MULTIPLE
     * otherwise, with a read grant on every attached file.
     */
    @JvmStatic
    @JvmOverloads
    fun buildIntent(
        context: Context,
        subject: String? = null,
        body: String,
        recipient: String? = null,
        attachments: List<File> = emptyList(),
    ): Intent {
        val intent = Intent(if (attachments.isEmpty()) Intent.ACTION_SEND else Intent.ACTION_SEND_MULTIPLE)
        intent.type = "message/rfc822"
        if (recipient != null) {
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(recipient))
        }
        if (subject != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        }
        intent.putExtra(Intent.EXTRA_TEXT, body)
        if (attachments.isNotEmpty()) {
            val uris = ArrayList<Uri>()
            attachments.forEach { uris.add(TalrerelFileProvider.getUri(context, it)) }
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        return intent
    }

    /**
     * Opens the mail app chooser on the mail that [buildIntent] gives.
     */
    @JvmStatic
    @JvmOverloads
    fun send(
        context: Context,
        subject: String? = null,
        body: String,
        recipient: String? = null,
        attachments: List<File> = emptyList(),
    ) {
        val chooser = Intent.createChooser(buildIntent(context, subject, body, recipient, attachments), null)
        if (context !is Activity) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(chooser)
    }
}
