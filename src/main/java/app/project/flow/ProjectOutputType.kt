/*
 * Lists the ways a project can be output. Each type carries flags for its screenshot job, cart and
 * project-list use, salable-only status, and internet and price-check needs. The single-argument
 * isAvailable applies the direct send check and the per-type prerequisites. The two-argument
 * overloads add a check against a selection or a project.
 */
package app.project.flow

import app.bootstrap.AppController
import app.configsync.JobType
import app.configuration.selection.ConfigurationSelection
import com.talrerel.osmose.core.model.application.Model
import com.talrerel.osmose.core.model.configuration.ModelConfiguration
import com.talrerel.osmose.core.model.enums.application.Strings
import com.talrerel.osmose.core.model.objects.runtime.Project
import com.talrerel.osmose.core.model.objects.runtime.views.configuration.json.quote.QuoteStyle

/**
 * Every flag defaults to false and screenshotType defaults to null, so FURNITURE_LINK sets none of
 * them.
 */
enum class ProjectOutputType(
    val screenshotType: JobType? = null,
    val addToCart: Boolean = false,
    val addToProjects: Boolean = false,
    // Only available with buyable products
    val onlyForSalable: Boolean = false,
    val needsInternet: Boolean = false,
    val needsPriceCheck: Boolean = false,
    private val enableSecondaryMailSend: Boolean = false
) {
  CART(screenshotType = JobType.PROJECT, addToCart = true, addToProjects = true),
  EASY_ORDER_QUOTE(
      screenshotType = JobType.PROJECT,
      addToProjects = true,
      needsInternet = true,
      enableSecondaryMailSend = true),
  ECOLIX_QUOTE(
      screenshotType = null,
      addToProjects = true,
      needsInternet = true,
      needsPriceCheck = true,
      enableSecondaryMailSend = true),
  EXPOWIN_QUOTE(
      screenshotType = JobType.PROJECT,
      addToProjects = true,
      needsInternet = true,
      enableSecondaryMailSend = true),
  FURNITURE_LINK,
  MAIL(screenshotType = JobType.PROJECT, addToProjects = true),
  MAIL_WITH_PDF(screenshotType = JobType.PROJECT),
  PRINT(screenshotType = JobType.PROJECT),
  QUOTE_FORM(screenshotType = JobType.PROJECT, addToProjects = true),
  QUOTE_FORM_WITH_PDF(screenshotType = JobType.PROJECT, addToProjects = true),
  SPI_FORM(
      screenshotType = JobType.PROJECT,
      addToProjects = true,
      needsInternet = true,
  ),
  /**
   * This is the only type with onlyForSalable, so it is the only one the project overload filters
   * by buyable products.
   */
  WEBVIEW_JS_CART(onlyForSalable = true, needsInternet = true),
  WEBVIEW_JS_FORM(needsInternet = true),
  WEBVIEW_JS_FORM_WITH_PHOTO(screenshotType = JobType.PROJECT, needsInternet = true),
  WEBVIEW_URL_PARAMETERS_FORM(
      addToProjects = true, needsInternet = true, enableSecondaryMailSend = true),
  WIN_FORM(
      screenshotType = JobType.PROJECT,
      addToProjects = true,
      needsInternet = true,
      needsPriceCheck = true,
      enableSecondaryMailSend = true
  );

  /**
   * @param servicesAvailable Available in case of direct send if direct send services is present.
   */
  fun isAvailable(servicesAvailable: Boolean): Boolean {
    // When servicesAvailable is true and direct send is disabled, every type is unavailable. When
    // servicesAvailable is false, this check is skipped.
    if (servicesAvailable && !ModelConfiguration.isDirectSendEnabled) {
      return false
    }

    return when (this) {
      EASY_ORDER_QUOTE,
      ECOLIX_QUOTE,
      EXPOWIN_QUOTE,
      WIN_FORM -> {
        // The four quote types are judged by the quote style the dressing cache reports, not by
        // which constant is being checked. With no style the type is available. Otherwise the
        // style picks the required credentials, for example login, password, site code and store
        // code for WIN.
        val dressingCache = AppController.locator.getDressingCache()
        when (dressingCache.quoteStyle()) {
          null -> true
          QuoteStyle.ECOLIX ->
              dressingCache.hasRequiredCredentials(
                  requirePassword = true, requireStoreCode = true)
          QuoteStyle.EXPOWIN ->
              dressingCache.hasRequiredCredentials(
                  requireLogin = true, requirePassword = true, requireStoreCode = true)
          QuoteStyle.EASY_ORDER ->
              dressingCache.hasRequiredCredentials(
                  requireLogin = true, requirePassword = true)
          QuoteStyle.WIN ->
              dressingCache.hasRequiredCredentials(
                  requireLogin = true,
                  requirePassword = true,
                  requireSiteCode = true,
                  requireStoreCode = true)
        }
      }
      // Available only when the dressing cache reports a cart URL.
      WEBVIEW_JS_CART -> AppController.locator.getDressingCache().fetchCartUrl() != null
      // Both form types read the WEBVIEW_JS_FORM text, so a blank entry hides both of them.
      WEBVIEW_JS_FORM_WITH_PHOTO,
      WEBVIEW_JS_FORM ->
          !Model.instance().cachedText(Strings.WEBVIEW_JS_FORM).isBlank()
      else -> true
    }
  }

  /**
   * && short-circuits, so isCompatibleWith is not called when the base check fails.
   */
  fun isAvailable(servicesAvailable: Boolean, projectState: ConfigurationSelection): Boolean =
      isAvailable(servicesAvailable) && projectState.isCompatibleWith(this)

  fun isAvailable(servicesAvailable: Boolean, project: Project): Boolean =
      isAvailable(servicesAvailable) &&
          when {
            this == FURNITURE_LINK -> project.hasUniqueFurnitureLink()
            // For example, WEBVIEW_JS_CART on a project with no buyable product is unavailable
            // even when a cart URL exists.
            onlyForSalable -> project.hasAtLeastOneBuyableProduct()
            else -> true
          }

  /**
   * True only for the four quote types and WEBVIEW_URL_PARAMETERS_FORM. MAIL_WITH_PDF has no
   * per-type prerequisite, so this comes down to the direct send check.
   */
  fun isSecondaryMailWithPDFAvailable(servicesAvailable: Boolean): Boolean =
      enableSecondaryMailSend && MAIL_WITH_PDF.isAvailable(servicesAvailable)
}
