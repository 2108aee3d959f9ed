/*
 * Runs the quote upload to Spi in three steps. First it authenticates on the IO dispatcher, then
 * it builds the quote payload on the caller's context, and finally it creates the project on the
 * IO dispatcher. buildAuthToken also serves both Spi coroutines, for the authentication body and
 * for the project URL.
 */
package app.api2

import android.content.Context
import android.util.Base64
import com.talrerel.osmose.android.activities.BaseActivity
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.core.model.enums.cart.SenderFormField
import com.talrerel.osmose.core.model.objects.runtime.SenderFormResult
import com.talrerel.osmose.core.model.objects.runtime.views.configuration.json.quote.QuoteResponse
import com.talrerel.osmose.core.model.objects.runtime.views.project.ProjectRecapView
import com.talrerel.osmose.core.model.objects.server.upload.QuoteSpi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object SpiQuoteUploader {
    @Suppress("SpellCheckingInspection")
    internal fun buildAuthToken(context: Context): String {
        // The timestamp uses a numeric zone offset and Locale.US, so its digits and format do not
        // change with the device locale.
        val now = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(Date())
        val login = context.getString(R.string.spi_login)
        val password = context.getString(R.string.spi_password)
        val iv = context.getString(R.string.spi_iv)
        val apiKey = context.getString(R.string.spi_api_key)
        // The API key and the IV are Base64-decoded from string resources. The key length must
        // suit AES, or init will throw.
        val key = SecretKeySpec(Base64.decode(apiKey, Base64.DEFAULT), "AES")
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, key, IvParameterSpec(Base64.decode(iv, Base64.DEFAULT)))
        // The plaintext is the timestamp, login and password, each followed by "|". It is
        // encrypted with AES in CBC mode with PKCS5 padding.
        val bytes = cipher.doFinal("$now|$login|$password|".toByteArray())
        // After Base64 encoding without line wraps, "+", "/" and "=" are replaced with "-", "_"
        // and ",". This lets the token travel in a query string and a JSON string without
        // escaping.
        return Base64.encodeToString(bytes, Base64.NO_WRAP)
                .replace('+', '-')
                .replace('/', '_')
                .replace('=', ',')
    }

    /**
     * Uploads the quote to SPI web service.
     */
    suspend fun sendQuote(
        context: BaseActivity,
        data: List<ProjectRecapView>,
        formResult: SenderFormResult
    ): QuoteResponse {
        // Authentication runs first, because its session token is placed into the quote payload.
        val session = withContext(Dispatchers.IO) {
            authenticateSpi(context)
        }
        // When the form gives a project name, it is written onto every project view before the
        // payload is built, so the name appears in the upload.
        val projectName = formResult.stringValueOf(SenderFormField.PROJECT_NAME)
        if (projectName != null) {
            for (view in data) {
                view.project().setName(projectName)
            }
        }
        // The payload is built from the views, the form answers and the session token.
        // PhotoToBase64 is passed in as the function that encodes photo files.
        val projectQuotation = QuoteSpi.fullConfiguration(
            data,
            formResult,
            session.sessionToken,
            PhotoToBase64
        )
        val projectCreationParams: Map<String, Any?> = projectQuotation.toSimpleMap()
        // Project creation uses the same session, so it goes to the service URL returned by
        // authentication.
        return withContext(Dispatchers.IO) {
            createSpiProject(session, projectCreationParams, context)
        }
    }
}
