/*
 * Sets the send button enabled only when not disabled and SettingsCheck.resolve(false) returns
 * non-null.
 */
package app.ui.screens

import app.ui.SettingsCheck

internal class ButtonEnabledUpdater(
    private val disabled: Boolean
) : (CartSummaryViewHolder) -> Unit {
    override fun invoke(holder: CartSummaryViewHolder) {
        holder.sendButton.value?.isEnabled = !disabled && SettingsCheck.resolve(false) != null
    }
}
