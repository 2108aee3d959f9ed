/*
 * Shows the settings list, taking its rows from a SettingsController, and registers itself as that
 * controller's view while attached. onAttach resolves the controller, sets normal opening mode
 * once, and calls setView(this); onDetach reverses this. onCreate builds the adapter, and on each
 * resume, when store mode is on, a non-cancelable password dialog is shown if one is not already
 * present. onResume then asks the controller to build its items. A refresh that targets settings
 * rebuilds the rows from the controller's items, followed by a version row.
 */
package com.talrerel.osmose.android.activities.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.c_2
import com.bumptech.glide.e
import com.talrerel.osmose.android.activities.BaseActivity
import com.talrerel.osmose.android.adapters.SettingsAdapter
import com.talrerel.osmose.android.adapters.SettingsItemAdapter
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.core.model.application.Model
import app.search.SearchView
import app.search.SettingsView
import app.dialogs.InputTextDialogFragment
import app.ui.items.Item
import listeners.SettingsListener
import app.home.SettingsController
import app.home.SettingsDialogAction
import app.bootstrap.Screen
import app.ui.screens.LoadingFlagResolver
import app.ui.screens.OpeningMode as NavigationMode
import app.ui.screens.SettingsFragmentStateGetter
import screens.SettingsHolder
import app.ui.screens.SettingsRecyclerInitializer
import app.ui.AnimationHelper

class SettingsFragment : BaseFragment<SettingsHolder>(), SettingsView, SettingsListener {
    /**
     * This is typed as SearchView but used as SettingsController throughout; it is null outside
     * the attach–detach window.
     */
    internal var settingsController: SearchView? = null
    var settingsAdapter: SettingsAdapter? = null

    /** The adapter of the settings list, as the dialog listeners name it. */
    val adapter: SettingsAdapter?
        get() = settingsAdapter

    /** Locked while store mode is on and its unlock dialog still waits for the password. */
    val state: Boolean
        get() {
            // Casting a null reference to the nullable type yields null, so a detached fragment
            // reports false instead of throwing.
            val controller = settingsController as SettingsController? ?: return false
            // The tag is the one onResume uses to show the unlock dialog, so this is true while
            // that dialog sits in the fragment manager.
            return Model.controller().isStoreModeEnabled &&
                controller.activity?.supportFragmentManager
                    ?.findFragmentByTag(SettingsDialogAction.PASSWORD_UNLOCK.tag(controller)) != null
        }

    override fun createViewContent(root: View) = SettingsHolder(root)

    override fun refresh(vararg refreshables: Screen) {
        super.refresh(*refreshables)
        if (BaseActivity.shouldRefresh(Screen.SETTINGS, false, *refreshables)) {
            // Before onCreate the adapter is null and the refresh is skipped.
            if (settingsAdapter != null) {
                val settingsItemAdapters: MutableList<SettingsItemAdapter> = ArrayList()
                for (item in (settingsController as SettingsController).settingsItems) {
                    settingsItemAdapters.add(SettingsItemAdapter(settingsAdapter!!, item))
                }
                // The version row is added only after real items: 3 settings give 4 rows, and no
                // settings give an empty list.
                if (!settingsItemAdapters.isEmpty()) {
                    settingsItemAdapters.add(SettingsItemAdapter(settingsAdapter!!, (this.controller as BaseActivity).appVersionCode()))
                }
                settingsAdapter!!.postItems(settingsItemAdapters)
            }
        }
    }

    fun refreshSettingsItem(item: Item) {
        // indexOf compares against a newly built wrapper, so finding the row depends on
        // SettingsItemAdapter's equality. A result of -1 means the item is not shown, and nothing
        // is notified.
        val position: Int = settingsAdapter!!.indexOf(SettingsItemAdapter(settingsAdapter!!, item))
        if (position >= 0) {
            settingsAdapter!!.notifyItemChanged(position)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        settingsController = (controller as BaseActivity).controllerFor(targetedController!!) as SearchView
        // The ready flag keeps a reattach from resetting the opening mode once the controller is
        // set up.
        if (!(settingsController as SettingsController).ready) {
            (settingsController as SettingsController).setOpeningMode(NavigationMode.NORMAL)
            (settingsController as SettingsController).ready = true
        }
        (settingsController as SettingsController).setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        settingsAdapter = SettingsAdapter(this, this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_settings, container, false)
        bindView(root, savedInstanceState)
        runOnViewReady(SettingsRecyclerInitializer(this))
        return root
    }

    override fun onDetach() {
        (settingsController as SettingsController).setView(null)
        settingsController = null
        super.onDetach()
    }

    override fun onPause() {
        // Focus is cleared before the pause and the keyboard hidden after it, so no text field
        // keeps the keyboard open while the screen is away.
        view?.clearFocus()
        super.onPause()
        AnimationHelper.hideKeyboard(requireActivity().currentFocus)
    }

    override fun onResume() {
        super.onResume()
        val controller = settingsController as SettingsController
        // The flag is read once and used both to decide on the dialog and, reversed, for
        // buildSettingsItems.
        val storeModeEnabled = Model.controller().isStoreModeEnabled
        if (storeModeEnabled) {
            val action = SettingsDialogAction.PASSWORD_UNLOCK
            // Looking the dialog up by tag means each resume, including after recreation, reuses a
            // dialog already shown instead of stacking a second one.
            val dialog = controller.activity!!
                    .supportFragmentManager
                    .findFragmentByTag(action.tag(controller)) as InputTextDialogFragment<*>?
            if (dialog == null) {
                InputTextDialogFragment
                        .newInstance(
                                c_2.q(controller, R.string.unlock_setting),
                                c_2.q(controller, R.string.unlock),
                                e.G(c_2.q(controller, R.string.password)),
                                c_2.q(controller, R.string.please_enter_password),
                                action)
                        .apply {
                            // The dialog cannot be dismissed by back or an outside tap, so the
                            // settings stay behind the password prompt.
                            isCancelable = false
                            show(controller.activity!!.supportFragmentManager, action.tag(controller))
                            // The entered password goes to the controller's
                            // passwordUnlockListener, and the controller also receives the
                            // dialog's events.
                            callback = controller.passwordUnlockListener
                            listener = controller
                        }
            }
        }
        // With store mode on, the items are built with false.
        controller.buildSettingsItems(!storeModeEnabled)
    }

    /**
     * Whether the screen counts as locked is left to isUnlockPending, given this fragment's state
     * getter and LoadingFlagResolver.
     */
    override fun isLocked(): Boolean = isUnlockPending(SettingsFragmentStateGetter(this), LoadingFlagResolver)
}
