package com.talrerel.osmose.android.activities

/**
 * The home screen of tablets. The manifest locks it in landscape; HomeNavigator picks it when
 * R.bool.is_tablet is true.
 */
class HomeActivityLandscape : HomeActivity()
