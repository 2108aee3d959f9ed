package com.talrerel.osmose.android.util.views

import android.content.Context
import android.util.AttributeSet

/**
 * The star of a furniture cell: shown selected while the furniture is bookmarked, so that its
 * selector drawable (ic_star_selector) shows the filled star.
 */
class BookmarkImageView : TalrerelImageView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) :
        super(context, attributeSet, defStyleAttr)

    fun setBookmarked(bookmarked: Boolean) {
        isSelected = bookmarked
    }
}
