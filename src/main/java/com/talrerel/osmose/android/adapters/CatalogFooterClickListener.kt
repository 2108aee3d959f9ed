package com.talrerel.osmose.android.adapters

import android.app.Activity
import android.view.View
import app.continuation.JsonBuilderHelper

/**
 * The button of a footer link of a CategoryChildAdapter: opens the link's address (the caption of
 * its content, e.g. the category's website) in whatever app views it.
 */
class CatalogFooterClickListener(
    private val adapter: CategoryChildAdapter,
    private val item: ContentItem,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val url = item.caption ?: return
        val activity = adapter.context() as? Activity ?: return
        JsonBuilderHelper.openUrl(activity, url)
    }
}
