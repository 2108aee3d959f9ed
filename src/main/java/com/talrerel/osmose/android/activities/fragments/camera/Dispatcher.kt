package com.talrerel.osmose.android.activities.fragments.camera

import app.camera.PreviewTextureUpdater

/**
 * Runs a preview update with its fragment's views, at once when they exist, else once bound.
 */
internal object Dispatcher {
    fun post(updater: PreviewTextureUpdater) {
        updater.fragment.runOnViewReady { updater(it) }
    }
}
