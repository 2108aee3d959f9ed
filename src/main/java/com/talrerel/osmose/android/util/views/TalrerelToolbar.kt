/*
 * Toolbar that supports only background tint from the styling interface: the tint, read from
 * attributes or set later, is stored and applied to every background that is set. Text color and
 * drawable tint calls do nothing, and tint support is reported as false.
 */
package com.talrerel.osmose.android.util.views

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.Toolbar

import app.ui.AnimationHelper
import showcase.SenderStyle

class TalrerelToolbar : Toolbar, SenderStyle {

    private var backgroundTint: ColorStateList? = null

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        AnimationHelper.applyTintAttributes(this, attributeSet)
    }

    final override fun hasTintSupport(): Boolean = false

    override fun setTopColor(topColor: ColorStateList?) = Unit

    override fun setBackgroundTint(backgroundTint: ColorStateList?) {
        this.backgroundTint = backgroundTint
        // The current background is passed back through setBackground so the new tint, null
        // included, is applied.
        AnimationHelper.refreshBackground(this, background)
    }

    override fun setBackground(background: Drawable?) {
        super.setBackground(AnimationHelper.tintDrawable(background, backgroundTint, false))
    }

    override fun setDrawableTint(drawableTint: ColorStateList?) = Unit
}
