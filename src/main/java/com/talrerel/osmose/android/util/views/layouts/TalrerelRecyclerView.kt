/*
 * Subclasses RecyclerView without adding behaviour. Each constructor passes its arguments straight
 * to RecyclerView's, so the view inflates from layout XML with or without a default style
 * attribute.
 */
package com.talrerel.osmose.android.util.views.layouts

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * The app's list view.
 */
open class TalrerelRecyclerView : RecyclerView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) :
        super(context, attributeSet, defStyleAttr)
}
