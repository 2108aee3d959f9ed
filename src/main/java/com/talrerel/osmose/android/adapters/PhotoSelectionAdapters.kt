@file:JvmName("PhotoSelectionAdapters")

package com.talrerel.osmose.android.adapters

import showcase.ImageOptions

/**
 * Sets how the adapter's photos are drawn: [block] fills options built in the adapter's context.
 * Bound rows are redrawn with them.
 */
fun PhotoSelectionAdapter.setImageOptions(block: ImageOptions.() -> Unit) {
    imageOptions = ImageOptions(attachedContext).apply(block)
    dispatchDiffUpdates()
}
