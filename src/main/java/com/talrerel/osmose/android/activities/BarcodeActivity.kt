/*
 * Hosts the barcode screen. It adds the BARCODES controller to the base activity's list and adds
 * BarCodeFragment once. It ties ConfiguratorPreferences registration to onResume and onStop.
 */
package com.talrerel.osmose.android.activities

import analytics.AnalyticsScreen
import analytics.AnalyticsTracker
import android.os.Bundle
import app.activity.ConfiguratorPreferences
import app.navigation.NavigationAction
import app.search.Screen
import com.talrerel.osmose.android.activities.fragments.BarCodeFragment
import com.talrerel.osmose.android.seguin.R

class BarcodeActivity : BaseActivity() {
  public override fun getControllers(): ArrayList<Screen> {
    return super.getControllers().apply { add(Screen.BARCODES) }
  }

  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // After the activity is recreated, the fragment manager restores the fragment under this tag,
    // so this check keeps a second copy from being added on top of it.
    if (
      supportFragmentManager.findFragmentByTag(BARCODE_FRAGMENT_TAG) == null
    ) {
      addFragment(BarCodeFragment(), BARCODE_FRAGMENT_TAG)
    }
    setTitle(R.string.qrcode)
    // The `!!` throws if the base activity has not set navigationListener by the time
    // super.onCreate returns.
    navigationListener!!.navigate(NavigationAction.BACK)
  }

  public override fun onResume() {
    super.onResume()
    ConfiguratorPreferences.register(this)
    AnalyticsTracker.checkPage(AnalyticsScreen.QRCODE)
  }

  public override fun onStop() {
    super.onStop()
    ConfiguratorPreferences.unregister(this)
  }

  public override fun onStart() {
    // The toolbar config is set before super.onStart(), the same order the other activities here
    // use, and null gives no section.
    setToolbarConfig(null)
    super.onStart()
  }

  companion object {
    private const val BARCODE_FRAGMENT_TAG = "barcode_fragment_tag"
  }
}
