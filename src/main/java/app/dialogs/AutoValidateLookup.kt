/*
 * Reads the AutoValidateKey flag; false if it or the arguments are missing.
 */
package app.dialogs

class AutoValidateLookup(val dialog: ProcessingDialogFragment) : () -> Boolean {
    override fun invoke() = dialog.arguments?.getBoolean("AutoValidateKey") ?: false
}
