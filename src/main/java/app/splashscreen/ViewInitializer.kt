/*
 * Sets up the splash screen views once the holder exists. It prepares the tutorial area and leaves
 * it hidden, restores the download controller from the saved bundle, and sets labels and click
 * listeners on the five buttons. It also binds the footer switch to its stored setting and
 * registers focus handlers on the email and password inputs. The work runs inside the activity's
 * viewState, so the tutorial fields set here are written into that shared state.
 */
package app.splashscreen

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import app.navigation.ClickListener
import app.prefs.AppSettingsStore
import app.ui.AnimationHelper
import com.talrerel.osmose.android.activities.splashscreen.SplashScreenActivity
import com.talrerel.osmose.android.seguin.R

class ViewInitializer(
    private val activity: SplashScreenActivity,
    private val savedState: Bundle?,
) : (
    SplashScreenViewHolder,
) -> Unit {
    override fun invoke(holder: SplashScreenViewHolder) {
        with(activity) {
            with(viewState) {
                // initialize tutorial
                with(holder.containerView) {
                    val assets = splashScreen.assets.list("")
                    // A null result from listing the asset root leaves the flag false, so
                    // navigation is marked pending only when the GIF is actually among the assets.
                    navigationPending = assets?.contains("tuto_splashscreen.gif") ?: false
                    // This is reset on every initialization, including recreation from a saved
                    // bundle.
                    loadComplete = false
                    // The tutorial container is wrapped in a CatalogItemViewHolder, and its
                    // secondary view gets a ClickListener built from code 17 and the view state.
                    binding = findViewById<View>(R.id.splashscreen_tutorial_container)
                        .let(::CatalogItemViewHolder)
                        .apply {
                            secondaryView.setOnClickListener(
                                ClickListener(
                                    17,
                                    viewState,
                                ),
                            )
                        }
                    // The tutorial always starts hidden, whether or not the GIF exists.
                    binding?.containerView?.visibility = View.GONE
                    // initialize download controller with state, if any
                    downloadController.restoreState(savedState)
                }
                // initialize buttons
                holder.firstButton.setText(
                    if (viewModel.hasDefaultCredentials()) {
                        // With default credentials, the first button offers catalog
                        // synchronization; otherwise it offers a connection.
                        R.string.synchronize_catalog
                    } else {
                        R.string.connection
                    },
                )
                with(holder.firstButton) {
                    setOnClickListener(SplashButtonClickListener(activity, 0))
                }
                holder.secondButton.setOnClickListener(SplashButtonClickListener(activity, 1))
                holder.fourthButton.setOnClickListener(SplashButtonClickListener(activity, 2))
                holder.fifthButton.setOnClickListener(SplashButtonClickListener(activity, 3))
                // The indices do not follow button order: the third button gets 4, while the
                // fourth and fifth buttons get 2 and 3.
                holder.thirdButton.setOnClickListener(SplashButtonClickListener(activity, 4))
                // The cast fails if the footer view is not a SwitchCompat.
                with(holder.footerView as SwitchCompat) {
                    val isChecked = AppSettingsStore.getBoolean(
                        activity,
                        "DOWNLOAD_ALL_SWITCH",
                    )
                    val onCheckedChangeListener = com.google.android.material.chip.a_2(3, activity)
                    // The stored value is applied before this listener is attached, so restoring
                    // it does not reach the new listener.
                    setChecked(isChecked)
                    setOnCheckedChangeListener(onCheckedChangeListener)
                }
                with(activity) {
                    bindFocusVisibility(
                        holder.emailInput,
                        holder.logoView,
                    ) {
                        // On the email input, the logo view is passed along with the input, and
                        // FocusPasswordUpdate is handed to lifecycleHelper.withView.
                        lifecycleHelper.withView(FocusPasswordUpdate)
                    }
                    bindFocusVisibility(
                        holder.passwordInput,
                        holder.bottomBar,
                    ) { view ->
                        AnimationHelper.hideKeyboard(view)
                        // On the password input, the keyboard is hidden first, and then focus
                        // moves to the container view through RequestFocusOnView.
                        lifecycleHelper.withView(RequestFocusOnView)
                    }
                }
            }
        }
    }
}
