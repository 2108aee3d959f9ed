/*
 * Each constructor finishes the base setup and then applies the font, passing the XML attributes
 * and the font_general string to resolveTypeface.
 */
package com.talrerel.osmose.android.util.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import app.ui.ActivityExtras
import com.talrerel.osmose.android.seguin.R

/**
 * Text field in the app's font.
 */
open class TalrerelEditText : AppCompatEditText {
    constructor(context: Context) : super(context) {
        applyFont(null)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        applyFont(attributeSet)
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) :
        super(context, attributeSet, defStyleAttr) {
        applyFont(attributeSet)
    }

    private fun applyFont(attributeSet: AttributeSet?) {
        // In edit mode no font is resolved; a null result from resolveTypeface keeps the current
        // typeface.
        if (isInEditMode) return
        ActivityExtras.resolveTypeface(context, attributeSet, resources.getString(R.string.font_general))
            ?.let { typeface = it }
    }
}
