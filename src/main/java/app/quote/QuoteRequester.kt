/*
 * Assembles a quote request from the user's external server credentials, site and store codes,
 * contact email and the session's output type, and posts it. It also offers a credential check and
 * a cached cart URL lookup. The user info is reloaded before each read, and uploadPhoto is handed
 * to the quote builder as its photo uploader.
 */
package app.quote

import app.bootstrap.ServiceLocator
import app.configsync.ServiceCalls
import app.configsync.ServiceEndpoint
import app.data.getCatalogData
import app.data.userInfosData
import app.project.flow.ProjectOutputType
import app.service.BaseService
import com.talrerel.osmose.core.model.application.Model
import com.talrerel.osmose.core.model.enums.application.Strings
import com.talrerel.osmose.core.model.objects.runtime.SenderFormResult
import com.talrerel.osmose.core.model.objects.runtime.views.configuration.json.quote.QuoteBuilder
import com.talrerel.osmose.core.model.objects.runtime.views.configuration.json.quote.QuoteResponse
import com.talrerel.osmose.core.model.objects.runtime.views.configuration.json.quote.QuoteStyle
import com.talrerel.osmose.core.model.objects.runtime.views.project.ProjectRecapView

class QuoteRequester : BaseService(0) {
    /**
     * @return true if the current user info has an external server and none of the requested
     *   fields is null or blank
     */
    fun hasRequiredCredentials(
        requireLogin: Boolean = false,
        requirePassword: Boolean = false,
        requireSiteCode: Boolean = false,
        requireStoreCode: Boolean = false,
    ): Boolean {
        val userInfoData = userInfosData
        userInfoData.load()
        // Without an external server the check fails whatever flags are set, so a call with every
        // flag false only tests that a server is configured.
        val externalServer =
            userInfoData.userInfo?.externalServer
                ?: return false

        if (requireLogin) {
            val login = externalServer.login
            if (login == null || login.isBlank()) return false
        }
        if (requirePassword) {
            val password = externalServer.password
            if (password == null || password.isBlank()) return false
        }
        // Site and store codes come from the user info itself, not from the external server.
        if (requireSiteCode) {
            userInfoData.load()
            val siteCode = userInfoData.userInfo?.siteCode
            if (siteCode == null || siteCode.isBlank()) return false
        }
        if (requireStoreCode) {
            userInfoData.load()
            val storeCode = userInfoData.userInfo?.storeCode
            if (storeCode == null || storeCode.isBlank()) return false
        }
        return true
    }

    /**
     * Output types other than the four listed yield null, which requestQuote turns into an
     * IllegalStateException.
     */
    fun quoteStyle(): QuoteStyle? {
        return when (ServiceLocator.ensureSession()) {
            ProjectOutputType.EASY_ORDER_QUOTE -> QuoteStyle.EASY_ORDER
            ProjectOutputType.ECOLIX_QUOTE -> QuoteStyle.ECOLIX
            ProjectOutputType.EXPOWIN_QUOTE -> QuoteStyle.EXPOWIN
            ProjectOutputType.WIN_FORM -> QuoteStyle.WIN
            else -> null
        }
    }

    internal fun fetchCartUrl(): String? {
        val catalogData = getCatalogData()
        // the cart URL is computed once, then cached in the catalog data
        if (catalogData.searchEnabled) {
            return catalogData.searchText
        }
        // searchText and searchEnabled act as the cache. If no catalog entry has a cart URL, null
        // is stored and searchEnabled still becomes true, so later calls return null without
        // searching again.
        val cartUrl =
            catalogData
                .getAll(false)
                .map { it.cartUrl() }
                .filterNotNull()
                .firstOrNull()
        catalogData.searchText = cartUrl
        catalogData.searchEnabled = true
        return cartUrl
    }

    suspend fun requestQuote(
        comment: SenderFormResult,
        pdfs: List<ProjectRecapView>,
    ): QuoteResponse {
        val userInfoData = userInfosData
        userInfoData.load()
        val externalServer = userInfoData.userInfo?.externalServer

        // The style is resolved before the email and codes are read, so an unsupported output type
        // fails before any quote is built.
        val quoteStyle =
            quoteStyle()
                ?: throw IllegalStateException(
                    "Cannot request a quote, no quote style available due to invalid sender version.",
                )

        userInfoData.load()
        // When the user info has no autolog, the localized current-mail text is used as the client
        // email.
        val clientEmail =
            userInfoData.userInfo?.autolog
                ?: Model.instance().text(Strings.CREDENTIALS_CURRENT_MAIL)

        userInfoData.load()
        val siteCode = userInfoData.userInfo?.siteCode
        userInfoData.load()
        val storeCode = userInfoData.userInfo?.storeCode

        val quote =
            QuoteBuilder.buildQuoteJson(
                quoteStyle = quoteStyle,
                userMail = clientEmail,
                serverUrl = externalServer?.url,
                serverLogin = externalServer?.login,
                serverPassword = externalServer?.password,
                siteCode = siteCode,
                storeCode = storeCode,
                formResult = comment,
                data = pdfs,
                photoUploader = ::uploadPhoto,
            )

        // The built JSON is wrapped in a thunk that returns it unchanged, and the shared parser
        // turns the reply into a QuoteResponse or throws.
        return ServiceCalls.sendPostRequest(ServiceEndpoint.QUOTE, ResponseBodyThunk(quote), QuoteResponseParser.PARSER)
    }
}
