/*
 * Keeps a background tint and applies it to each background set on this ConstraintLayout:
 * setBackgroundTint records the tint before AnimationHelper refreshes the current background, and
 * setBackground hands ConstraintLayout the drawable only after AnimationHelper.tintDrawable has
 * combined it with the recorded tint.
 */
package com.talrerel.osmose.android.util.views.layouts

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.AnimationHelper
import showcase.SenderStyle

/**
 * Constraint layout whose background the app's styles can tint (R.styleable.SenderStyle).
 */
open class TalrerelConstraintLayout : ConstraintLayout, SenderStyle {
    /**
     * Null until a tint is set, so a background set before then, including during
     * ConstraintLayout's constructor, goes through tintDrawable with no tint.
     */
    private var backgroundTint: ColorStateList? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        AnimationHelper.applyTintAttributes(this, attributeSet)
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) :
        super(context, attributeSet, defStyleAttr) {
        AnimationHelper.applyTintAttributes(this, attributeSet)
    }

    final override fun hasTintSupport(): Boolean = AnimationHelper.supportsTint(this)

    /**
     * The field is set before the refresh, so a background set during or after it is tinted with
     * the new value.
     */
    override fun setBackgroundTint(backgroundTint: ColorStateList?) {
        this.backgroundTint = backgroundTint
        AnimationHelper.refreshBackground(this, background)
    }

    /**
     * A layout has no drawables of its own.
     */
    override fun setDrawableTint(drawableTint: ColorStateList?) = Unit

    /**
     * A layout has no text of its own.
     */
    override fun setTopColor(topColor: ColorStateList?) = Unit

    override fun setBackground(background: Drawable?) {
        super.setBackground(AnimationHelper.tintDrawable(background, backgroundTint, false))
    }
}
