package com.talrerel.osmose.android.activities

/**
 * The home screen of phones. The manifest locks it in portrait; HomeNavigator picks it when
 * R.bool.is_tablet is false.
 */
class HomeActivityPortrait : HomeActivity()
