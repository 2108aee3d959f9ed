package app.bootstrap

import app.project.flow.ProjectOutputType

/**
 * Used as a lazy initializer below, so the first result is kept.
 */
object SessionSettingsSupplier : () -> ProjectOutputType? {
    override fun invoke() = AppController.appImplementation.secondaryController
}
