/*
 * Hosts the cart screen with both cart and sender controllers. It adds CartFragment once and
 * inflates the cart menu. Its one custom menu item, empty cart, only opens a destructive
 * confirmation dialog, and the deletion itself is left to the cart screen's listener.
 */
package com.talrerel.osmose.android.activities

import analytics.AnalyticsScreen
import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.MenuItem
import app.dialogs.ConfirmDialog
import app.home.CartDialogAction
import app.home.CartScreen
import app.navigation4.Section
import app.navigation4.ToolbarConfig
import app.search.Screen
import com.bumptech.glide.controllerString
import com.talrerel.osmose.android.activities.fragments.CartFragment
import com.talrerel.osmose.android.seguin.R

class CartActivity : BaseActivity() {
  override fun getControllers(): ArrayList<Screen> {
    return super.getControllers().apply {
      add(Screen.CART_IN_ACTIVITY)
      add(Screen.SENDER_IN_ACTIVITY)
    }
  }

  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The title is set before the fragment and menu, so it is the same whether the fragment is new
    // or restored.
    setTitle(R.string.cart)
    if (supportFragmentManager.findFragmentByTag(CART_FRAGMENT_TAG) == null) {
      addFragment(CartFragment(), CART_FRAGMENT_TAG)
    }
    setMenu(R.menu.cart)
  }

  public override fun onStart() {
    setToolbarConfig(ToolbarConfig.create(Section.CART))
    super.onStart()
  }

  public override fun onResume() {
    super.onResume()
    AnalyticsTracker.checkPage(AnalyticsScreen.CART)
  }

  public override fun onMenuItemClick(menuItem: MenuItem): Boolean {
    when (menuItem.itemId) {
      R.id.menu_empty_cart -> {
        // The cast throws ClassCastException if the controller found for CART_IN_ACTIVITY is not a
        // CartScreen.
        val cartScreen = getController(Screen.CART_IN_ACTIVITY) as CartScreen
        // All texts are resolved through the cart screen, and the screen's deleteAllListener
        // becomes the dialog callback below.
        ConfirmDialog.newInstance(
            destructive = true,
            title = cartScreen.controllerString(R.string.empty_cart),
            message = cartScreen.controllerString(R.string.empty_cart),
            positive = cartScreen.controllerString(R.string.empty)
          )
          .also { newDialog ->
            newDialog.callback = cartScreen.deleteAllListener
            // The dialog is shown on the fragment manager of the screen's own activity, under a
            // tag built from DELETE_ALL and the screen. The `activity!!` throws if the screen is
            // detached.
            newDialog.show(
              cartScreen.activity!!.supportFragmentManager,
              CartDialogAction.DELETE_ALL.tag(cartScreen)
            )
          }
        // Returning true consumes the click, and any other item falls through to the base
        // activity.
        return true
      }
      else -> return super.onMenuItemClick(menuItem)
    }
  }

  companion object {
    private const val CART_FRAGMENT_TAG = "cart_fragment_tag"
  }
}
