/*
 * Shows the overlay for one DialogType on the configurator fragment, then runs an optional
 * follow-up action. Nothing happens, follow-up included, while the overlay manager is disabled.
 * The AR-help loading type posts work onto the overlay container's view. Every other type builds a
 * waiting, single-button, confirm, web-view or rating dialog, sets whether it is cancelable, and
 * shows it under a tag. DismissDialogTask rebuilds that same tag to find and close the dialog.
 */
package app.home

import android.view.ViewGroup
import androidx.constraintlayout.motion.widget.a_2
import com.talrerel.osmose.core.controller.controllers.configurator.managers.Dialogs.DialogType
import com.talrerel.osmose.core.controller.controllers.configurator.managers.Dialogs.DialogType.CAPTURE
import com.talrerel.osmose.core.controller.controllers.configurator.managers.Dialogs.DialogType.LOADING
import com.talrerel.osmose.core.controller.controllers.configurator.managers.Dialogs.DialogType.LOADING_WITH_AR_HELP
import com.talrerel.osmose.core.controller.controllers.configurator.managers.Dialogs.DialogType.MAXIMUM_CONFIG_REACHED
import com.talrerel.osmose.core.controller.controllers.configurator.managers.Dialogs.DialogType.PRICE_DETAILS
import com.talrerel.osmose.core.controller.controllers.configurator.managers.Dialogs.DialogType.PROCESSING
import com.talrerel.osmose.core.controller.controllers.configurator.managers.Dialogs.DialogType.PROCESSING_CANCELABLE
import com.talrerel.osmose.core.controller.controllers.configurator.managers.Dialogs.DialogType.PROJECT_NEEDS_CREATION
import com.talrerel.osmose.core.controller.controllers.configurator.managers.Dialogs.DialogType.PROJECT_NEEDS_SAVING
import com.talrerel.osmose.core.controller.controllers.configurator.managers.Dialogs.DialogType.PROJECT_SAVED
import com.talrerel.osmose.core.controller.controllers.configurator.managers.Dialogs.DialogType.RATING
import com.talrerel.osmose.core.controller.controllers.configurator.managers.Dialogs.DialogType.SAVING
import com.talrerel.osmose.core.controller.controllers.configurator.managers.Dialogs.DialogType.SCREENSHOT
import com.talrerel.osmose.core.controller.controllers.configurator.managers.Dialogs.DialogType.STORE_FEEDBACK
import com.talrerel.osmose.core.controller.controllers.configurator.managers.Dialogs.DialogType.WHITE_PAGE_PHOTO
import app.dialogs.BaseDialog
import app.dialogs.ConfirmDialog
import app.dialogs.RatingDialog
import app.dialogs.SingleButtonDialog
import app.dialogs.WaitingDialogFragment
import app.dialogs.WebViewDialog
import app.prefs.AppSettingsStore
import app.visualization.ConfirmDialogClickListener
import app.visualization.DialogPositiveHandler
import app.visualization.ProjectSaveDialogClickListener
import app.visualization.ProjectSavingDialogListener
import app.visualization.StoreFeedbackDialogClickListener
import com.bumptech.glide.c_2
import com.talrerel.osmose.android.seguin.R

/**
 * Each invoke re-reads the enabled flag and the AR setting, so one instance invoked twice may show
 * different overlays.
 */
internal class ShowDialogTask(
    private val dialogHost: ConfiguratorFragment,
    private val dialogType: DialogType,
    /** Run once the dialog is shown (null: nothing). */
    private val afterShown: z5.ActionTask? = null,
) : () -> Unit {
    @Suppress("LongMethod")
    override fun invoke() {
        dialogHost.overlayManager.let { state ->
            val activity = dialogHost.activity!!
            val fragmentManager = activity.supportFragmentManager
            // A local copy shadows the constructor value, so the downgrade below never alters the
            // stored type.
            var dialogType = dialogType
            if (state.enabled) {
                // Example: LOADING_WITH_AR_HELP with IS_AR_CORE_AVAILABLE true becomes LOADING and
                // is shown as a waiting dialog tagged WaitingDialogTagLOADING; with the setting
                // false it stays on the AR-help path.
                if (dialogType === LOADING_WITH_AR_HELP &&
                    AppSettingsStore.getBoolean(activity, "IS_AR_CORE_AVAILABLE")
                ) {
                    dialogType = LOADING
                }
                if (dialogType === LOADING_WITH_AR_HELP) {
                    // When invoked on the main thread, the posted work runs after this invoke
                    // returns, so afterShown below is called before it.
                    val loadingImageParent = state.container.view as ViewGroup
                    // Handles the AR help loading image on the view's message queue
                    loadingImageParent.post(a_2(17, state, activity))
                } else {
                    // Defaults to cancelable. Of the listed types, only MAXIMUM_CONFIG_REACHED,
                    // PRICE_DETAILS, PROJECT_SAVED, PROJECT_NEEDS_CREATION and
                    // PROJECT_NEEDS_SAVING leave it true; every waiting, web-view and rating
                    // branch sets it false.
                    var isCancelable = true
                    // Any DialogType without a branch throws IllegalArgumentException.
                    // LOADING_WITH_AR_HELP never reaches this when, because it was handled above.
                    val dialog: BaseDialog =
                        when (dialogType) {
                            // The waiting-dialog branches differ only in the title resource and
                            // the third newInstance argument, which is true solely for
                            // PROCESSING_CANCELABLE.
                            CAPTURE -> {
                                val title = c_2.o(activity, R.string.screen_shot)
                                val message = c_2.o(activity, R.string.please_wait)
                                isCancelable = false
                                WaitingDialogFragment.newInstance(title, message, false)
                            }

                            LOADING -> {
                                val title = c_2.o(activity, R.string.loading)
                                val message = c_2.o(activity, R.string.please_wait)
                                isCancelable = false
                                WaitingDialogFragment.newInstance(title, message, false)
                            }

                            PROCESSING -> {
                                val title = c_2.o(activity, R.string.processing)
                                val message = c_2.o(activity, R.string.please_wait)
                                isCancelable = false
                                WaitingDialogFragment.newInstance(title, message, false)
                            }

                            // Still made non-cancelable through isCancelable. Its title and
                            // message match PROCESSING, so only the third newInstance argument and
                            // the tag separate the two.
                            PROCESSING_CANCELABLE -> {
                                val title = c_2.o(activity, R.string.processing)
                                val message = c_2.o(activity, R.string.please_wait)
                                isCancelable = false
                                WaitingDialogFragment.newInstance(title, message, true)
                            }

                            // A cancelable single-button dialog with DialogPositiveHandler as its
                            // callback.
                            MAXIMUM_CONFIG_REACHED -> {
                                val title = c_2.o(activity, R.string.warning)
                                val message = c_2.o(activity, R.string.sentence_furniture_limit)
                                val neutralButton = c_2.o(activity, android.R.string.ok)
                                SingleButtonDialog.newInstance(title, message, neutralButton).apply {
                                    this.callback = DialogPositiveHandler
                                }
                            }

                            SAVING -> {
                                val title = c_2.o(activity, R.string.saving)
                                val message = c_2.o(activity, R.string.please_wait)
                                isCancelable = false
                                WaitingDialogFragment.newInstance(title, message, false)
                            }

                            SCREENSHOT -> {
                                val title = c_2.o(activity, R.string.saving_picture)
                                val message = c_2.o(activity, R.string.please_wait)
                                isCancelable = false
                                WaitingDialogFragment.newInstance(title, message, false)
                            }

                            // The only single-button branch that assigns no callback.
                            PRICE_DETAILS -> {
                                val title = c_2.o(activity, R.string.price)
                                val message = c_2.o(activity, R.string.sentence_price_info)
                                val neutralButton = c_2.o(activity, android.R.string.ok)
                                SingleButtonDialog.newInstance(title, message, neutralButton)
                            }

                            // A cancelable success notice whose callback is
                            // ConfirmDialogClickListener.
                            PROJECT_SAVED -> {
                                val title = c_2.o(activity, R.string.project)
                                val message = c_2.o(activity, R.string.sentence_success_saved)
                                val neutralButton = c_2.o(activity, android.R.string.ok)
                                SingleButtonDialog.newInstance(title, message, neutralButton).apply {
                                    this.callback = ConfirmDialogClickListener
                                }
                            }

                            // The creation and saving branches build the same save/close
                            // ConfirmDialog with a leading false. They differ only in the message
                            // resource and the callback listener.
                            PROJECT_NEEDS_CREATION -> {
                                val title = c_2.o(activity, R.string.project)
                                val message = c_2.o(activity, R.string.sentence_project_needs_creation)
                                val positiveButton = c_2.o(activity, R.string.save)
                                val negativeButton = c_2.o(activity, R.string.close)
                                ConfirmDialog.newInstance(false, title, message, positiveButton, negativeButton).apply {
                                    this.callback = ProjectSavingDialogListener
                                }
                            }

                            PROJECT_NEEDS_SAVING -> {
                                val title = c_2.o(activity, R.string.project)
                                val message = c_2.o(activity, R.string.sentence_project_needs_saving)
                                val positiveButton = c_2.o(activity, R.string.save)
                                val negativeButton = c_2.o(activity, R.string.close)
                                ConfirmDialog.newInstance(false, title, message, positiveButton, negativeButton).apply {
                                    this.callback = ProjectSaveDialogClickListener
                                }
                            }

                            // Same texts as SCREENSHOT, but the tag suffix differs, so each can be
                            // dismissed separately.
                            WHITE_PAGE_PHOTO -> {
                                val title = c_2.o(activity, R.string.saving_picture)
                                val message = c_2.o(activity, R.string.please_wait)
                                isCancelable = false
                                WaitingDialogFragment.newInstance(title, message, false)
                            }

                            // A web-view dialog given seven strings, one of them the web_link
                            // resource, plus a trailing true. It is set non-cancelable, and its
                            // callback is StoreFeedbackDialogClickListener.
                            STORE_FEEDBACK -> {
                                val title = c_2.o(activity, R.string.website_in_menu)
                                val confirmationMessage = c_2.o(activity, R.string.sentence_store_feedback_message)
                                val positiveButton = c_2.o(activity, R.string.yes)
                                val negativeButton = c_2.o(activity, R.string.no)
                                val neutralButton = c_2.o(activity, R.string.sentence_change_customer)
                                val url = c_2.o(activity, R.string.web_link)
                                val finalButton = c_2.o(activity, R.string.exit)
                                isCancelable = false
                                WebViewDialog.newInstance(
                                    title,
                                    confirmationMessage,
                                    positiveButton,
                                    negativeButton,
                                    neutralButton,
                                    url,
                                    finalButton,
                                    true,
                                ).apply {
                                    this.callback = StoreFeedbackDialogClickListener
                                }
                            }

                            // No strings are resolved for this branch; it is only made
                            // non-cancelable and created with false.
                            RATING -> {
                                isCancelable = false
                                RatingDialog.newInstance(false)
                            }

                            else -> throw IllegalArgumentException("Unsupported dialog type : $dialogType")
                        }
                    // Applied once after construction, so the value left by the chosen branch is
                    // the one the dialog keeps.
                    dialog.isCancelable = isCancelable
                    // The tag is the prefix plus the effective type name, e.g.
                    // WaitingDialogTagSAVING. DismissDialogTask must build the same string and
                    // apply the same downgrade to find this dialog.
                    dialog.show(fragmentManager, DIALOG_TAG + dialogType.name)
                    // Executes the show transaction immediately, so the fragment is added before
                    // afterShown runs and an immediate findFragmentByTag can see it.
                    fragmentManager.executePendingTransactions()
                }
                // Called after both the AR-help and dialog paths, but never while the overlay
                // manager is disabled.
                afterShown?.call()
            }
        }
    }

    private companion object {
        /**
         * DismissDialogTask holds the same value, and the two must stay equal for dismissal to
         * find the dialog.
         */
        private const val DIALOG_TAG = "WaitingDialogTag"
    }
}
