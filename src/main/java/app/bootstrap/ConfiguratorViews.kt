package app.bootstrap

/** The configurator's views, as the subscriptions of the configurator reach them. */
object ConfiguratorViews {
    /** The app's implementation of the configurator's view. */
    @JvmStatic
    fun current(): ConfiguratorView = ServiceLocator.getAppImplementation()
}
