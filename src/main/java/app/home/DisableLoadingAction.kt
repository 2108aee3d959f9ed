/*
 * When invoked, marks the owning chooser controller's chooser data as not loaded.
 */
package app.home

internal class DisableLoadingAction(private val owner: app.home.ChooserController) : () -> Unit {
    override fun invoke() {
        owner.chooserData.isLoaded = false
    }
}
