/*
 * Starts a catalog reload and returns its subscription. Success does nothing. A failure is shown
 * as an error on the main thread, but only if the activity is still there.
 */
package app.sender

import app.debug.report.ErrorReport
import app.data.SettingsProvider
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class ReloadCatalogAction(private val controller: SenderControllerImpl) : () -> Any {
  override fun invoke(): Any {
    return SettingsProvider.instance()
        .reloadCatalog()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({}, { controller.activity?.showError(ErrorReport.wrapError(it).report) })
  }
}
