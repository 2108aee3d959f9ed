/*
 * Reads the AutoStartKey flag; false if it or the arguments are missing.
 */
package app.dialogs

class AutoStartLookup(val dialog: ProcessingDialogFragment) : () -> Boolean {
    override fun invoke() = dialog.arguments?.getBoolean("AutoStartKey") ?: false
}
