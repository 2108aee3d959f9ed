package app.ui

import com.talrerel.osmose.android.util.AppOpeningManager
import io.reactivex.rxjava3.functions.Consumer

/**
 * Ends the opening of a furniture link with the error of its loading.
 */
class OpenAppError(private val manager: AppOpeningManager) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        AppOpeningManager.failWithError(manager, error)
    }
}
