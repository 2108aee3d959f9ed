/*
 * Switch listener for password store mode. Turning the switch on shows a text-input dialog asking
 * for the store-mode password, with the settings screen as its listener and the screen's
 * passwordStoreListener as its callback. Turning it off calls runStoreMode(false) at once, without
 * asking for a password.
 */
package app.home

import android.widget.CompoundButton
import app.dialogs.InputTextDialogFragment
import com.talrerel.osmose.android.seguin.R

class PasswordStoreModeSwitchListener(
    private val fragment: SettingsController
) : Function2<CompoundButton, @ParameterName(name = "isChecked") Boolean, Unit> {
    override fun invoke(compoundButton: CompoundButton, b: Boolean) {
        if (b) {
            val newInstance = InputTextDialogFragment.newInstance(
                com.bumptech.glide.c_2.q(fragment, R.string.unlock_store_mode),
                com.bumptech.glide.c_2.q(fragment, R.string.unlock),
                com.bumptech.glide.e.G(com.bumptech.glide.c_2.q(fragment, R.string.password)),
                com.bumptech.glide.c_2.q(fragment, R.string.please_enter_password_store_mode),
                EditionType.PASSWORD_STORE_MODE
            )
            // Not cancelable, so pressing back or touching outside the dialog does not dismiss it.
            newInstance.setCancelable(false)
            newInstance.listener = fragment
            newInstance.callback = fragment.passwordStoreListener
            newInstance.show(
                fragment.activity!!.supportFragmentManager,
                EditionType.PASSWORD_STORE_MODE.tag(fragment)
            )
        } else {
            fragment.runStoreMode(false)
        }
    }
}
